/*
 * Serializable parking query parameters that, unlike the BaseRequest subclasses, carry AppId,
 * Nonce and Sign instead of an access token, then filter by park code, name, type and city.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

import java.io.Serializable;

/**
 * 停车场搜索传递参数实体类
 */
public class ParkingQueryRequest implements Serializable{
    /**
     * Nothing here computes Nonce or Sign; every field stays null until its setter runs.
     */
    private String AppId;
    private String Nonce;
    private String Sign;

    /**
     * ParkingName : string
     * ParkingType : string
     * CityCode : string
     */
    private String ParkCode;
    private String ParkingName;
    private String ParkingType;
    private String CityCode;

    public String getAppId() {
        return AppId;
    }

    /**
     * These setters assign without this because the parameter name differs in case from the field.
     */
    public void setAppId(String appId) {
        AppId = appId;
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

    public String getParkCode() {
        return ParkCode;
    }

    public void setParkCode(String parkCode) {
        ParkCode = parkCode;
    }

    public String getParkingType() {
        return ParkingType;
    }

    public void setParkingType(String ParkingType) {
        this.ParkingType = ParkingType;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public void setParkingName(String ParkingName) {
        this.ParkingName = ParkingName;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }
}
