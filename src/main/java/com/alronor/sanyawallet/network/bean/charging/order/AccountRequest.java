package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

/** The charging server's request for one user's orders (count, history, running). */
public class AccountRequest implements Serializable {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

}
