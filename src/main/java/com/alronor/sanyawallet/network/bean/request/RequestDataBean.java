package com.alronor.sanyawallet.network.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * The Webservice element of a request envelope: data holds the request bean as JSON.
 */
@Root(name = "Webservice", strict = false)
public class RequestDataBean implements Serializable {

    @Element(name = "data", required = false)
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
