package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;

import org.c.a.d_2;
import org.c.a.o;

/**
 * The element name here uses the same soap: prefix as SoapEnvelope, so change both together.
 */
@o(a = "soap:Body", b = false)
public class SoapBody implements Serializable {

    @d_2(a = "Webservice", c = false)
    private RequestDataBean requestDataBean;

    public RequestDataBean getRequestDataBean() {
        return requestDataBean;
    }

    public void setRequestDataBean(RequestDataBean requestDataBean) {
        this.requestDataBean = requestDataBean;
    }
}
