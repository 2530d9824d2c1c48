/*
 * Simple XML mapping for a SOAP body element that holds one optional Webservice child, bound to a
 * RequestDataBean.
 */
package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class SoapBody implements Serializable {

    /**
     * Because required is false, parsing succeeds with this field left null when the element is
     * absent.
     */
    @Element(name = "Webservice", required = false)
    private RequestDataBean requestDataBean;

    public RequestDataBean getRequestDataBean() {
        return requestDataBean;
    }

    public void setRequestDataBean(RequestDataBean requestDataBean) {
        this.requestDataBean = requestDataBean;
    }
}
