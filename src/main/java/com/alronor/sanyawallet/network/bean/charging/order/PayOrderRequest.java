package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

/** A charging order paid from the wallet, WeChat or Alipay. */
public class PayOrderRequest implements Serializable {
    private String amount;
    private String gun_id;
    private String pay_type;
    private String pile_id;
    private String channel;
    private String uid;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGun_id(String gun_id) {
        this.gun_id = gun_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPile_id(String pile_id) {
        this.pile_id = pile_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
