package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;

/** The charging server's request body: {"data": the encoded JSON of the request bean}. */
public class EncryptedRequestBean implements Serializable {
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
