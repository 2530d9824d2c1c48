package com.alronor.sanyawallet.network.bean.responseBean.charging;

/** The charging service's answer to a sign-in: the user's id there. */
public class TransactionResponse extends BaseResponseBean {
    private String user_id;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
}
