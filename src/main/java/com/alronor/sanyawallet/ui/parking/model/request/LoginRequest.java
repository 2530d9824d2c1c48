/*
 * Login payload holding an app id, phone number, nonce and signature, a verification code or
 * password, a device token, an open id, a source type, a city code and an invite code. It
 * implements Serializable directly instead of extending BaseRequest, so it carries only these
 * fields.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

import java.io.Serializable;

public class LoginRequest implements Serializable {

    private String AppId;
    private String MobilePhone;
    /**
     * Nonce and Sign are stored exactly as given; this class neither generates the nonce nor
     * computes Sign from the other fields.
     */
    private String Nonce;
    private String Sign;
    private String AuthCode;
    private String DeviceToken;
    private String Password;
    private String UserOpenId;

    /**
     * SourceType is an Integer, so it stays null until set and can be told apart from an explicit
     * zero.
     */
    private Integer SourceType;

    private String citycode;

    /**
     * Like every String field here, InviteCode is null until its setter runs.
     */
    private String InviteCode;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getNonce() {
        return Nonce;
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getUserOpenId() {
        return UserOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        UserOpenId = userOpenId;
    }

    public Integer getSourceType() {
        return SourceType;
    }

    public void setSourceType(Integer sourceType) {
        SourceType = sourceType;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

}
