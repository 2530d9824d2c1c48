/*
 * Maps the SOAP Body element for the Simple XML library; strict = false makes it skip child
 * elements it does not declare.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body",strict = false)
public class SoapBody implements Serializable {

    /**
     * With required = false, the read leaves this field null when no WebserviceResponse element is
     * present instead of failing.
     */
    @Element(name = "WebserviceResponse",required = false)
    public ResponseDataBean responseDataBean;

    public ResponseDataBean getResponseDataBean() {
        return responseDataBean;
    }

    public void setResponseDataBean(ResponseDataBean responseDataBean) {
        this.responseDataBean = responseDataBean;
    }
}
