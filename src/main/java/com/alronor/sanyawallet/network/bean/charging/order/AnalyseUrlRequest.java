package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

/** A scanned pile QR code to be read by the charging server. */
public class AnalyseUrlRequest implements Serializable {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

}
