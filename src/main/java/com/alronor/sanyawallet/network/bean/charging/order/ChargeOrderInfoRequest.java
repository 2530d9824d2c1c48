package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

/** The detail of one charging order. */
public class ChargeOrderInfoRequest implements Serializable {
    private String uid;
    private String oid;
    private String pid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

}
