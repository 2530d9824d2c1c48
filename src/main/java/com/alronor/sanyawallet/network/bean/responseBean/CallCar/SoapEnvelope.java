/*
 * Top-level Simple XML mapping for a SOAP response: the root soap:Envelope element holds a Body
 * that is read into SoapBody, whose WebserviceResponse element is read into ResponseDataBean. A
 * caller deserializes into this class and then walks getResponseBody() and then
 * getResponseDataBean(), checking each step for null, since both elements are optional.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * Declares the xsi, xsd and soap prefixes so the root name soap:Envelope and any attributes using
 * those prefixes resolve to their namespaces.
 */
@NamespaceList(value = {
        @Namespace( reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi" ),
        @Namespace( reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd" ),
        @Namespace( reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap" )
})
@Root(name = "soap:Envelope",strict = false)
public class SoapEnvelope implements Serializable {


    // Optional, so an envelope without a Body deserializes with responseBody left null.
    @Element(name = "Body",required = false)
    public SoapBody responseBody;


    public SoapBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(SoapBody responseBody) {
        this.responseBody = responseBody;
    }
}
