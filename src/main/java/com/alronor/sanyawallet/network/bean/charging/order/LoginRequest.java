package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

/** Sign-in of a wallet user at the charging service (its user is made on first sign-in). */
public class LoginRequest implements Serializable {
    private String openid;
    private String mobile;
    private String password;
    private String username;

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
