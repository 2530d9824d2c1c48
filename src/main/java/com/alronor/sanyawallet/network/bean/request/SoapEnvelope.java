/*
 * Simple XML mapping for a SOAP envelope that declares the xsi, xsd and soap namespace prefixes
 * and wraps one optional SoapBody.
 */
package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, deserialization skips any elements and attributes this class does not
 * map, such as a header.
 */
@Root(name = "soap:Envelope", strict = false)
@NamespaceList({@Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
        @Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")})
public class SoapEnvelope implements Serializable {

    // Left null instead of failing when the body element is absent, because required is false.
    @Element(name = "soap:Body", required = false)
    private SoapBody requestBody;

    public SoapBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(SoapBody requestBody) {
        this.requestBody = requestBody;
    }
}
