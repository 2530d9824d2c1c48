package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

/** A page of one station's piles. */
public class ProfileRequest implements Serializable {
    private String sid;
    private String page;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setPage(String page) {
        this.page = page;
    }

}
