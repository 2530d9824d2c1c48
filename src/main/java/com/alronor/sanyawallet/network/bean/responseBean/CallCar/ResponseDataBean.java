package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * The WebserviceResponse element of a reply envelope: data holds the reply as JSON.
 */
@Root(name = "WebserviceResponse", strict = false)
public class ResponseDataBean implements Serializable {

    @Element(name = "data", required = false)
    public String data;
}
