package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;

import org.c.a.d_2;
import org.c.a.k;
import org.c.a.l;
import org.c.a.o;

/**
 * Element names carry a literal soap: prefix. That prefix must stay identical to the one paired
 * below with the SOAP envelope namespace and to the one used in SoapBody.
 */
@o(a = "soap:Envelope", b = false)
@l(a = {@k(b = "xsi", a = "http://www.w3.org/2001/XMLSchema-instance"),
        @k(b = "xsd", a = "http://www.w3.org/2001/XMLSchema"),
        @k(b = "soap", a = "http://schemas.xmlsoap.org/soap/envelope/")})
public class SoapEnvelope implements Serializable {

    @d_2(a = "soap:Body", c = false)
    private SoapBody requestBody;

    public SoapBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(SoapBody requestBody) {
        this.requestBody = requestBody;
    }
}
