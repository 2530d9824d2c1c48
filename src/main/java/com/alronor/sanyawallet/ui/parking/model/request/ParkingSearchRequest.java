/*
 * Serializable parameters for a nearby parking search: the same AppId, Nonce and Sign trio as
 * ParkingQueryRequest, the same name, type, city and park code filters, plus a center point string
 * and a radius.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

import java.io.Serializable;

/**
 * 停车场搜索传递参数实体类
 */
public class ParkingSearchRequest implements Serializable{
    /**
     * All String fields stay null until their setters run; no access token is inherited.
     */
    private String AppId;
    private String Sign;
    private String Nonce;
    /**
     * Boxed Integer, so an unset radius stays null instead of 0 and getRadius can return null.
     */
    private Integer Radius;//查询半径
    /**
     * ParkingName : string
     * ParkingType : string
     * CityCode : string
     * Centerpoint : string
     */
    private String ParkingName;
    private String ParkingType;
    private String CityCode;
    /**
     * Held as a plain String; this class neither builds nor parses a coordinate format.
     */
    private String Centerpoint;
    private String ParkCode;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getNonce() {
        return Nonce;
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public Integer getRadius() {
        return Radius;
    }

    public void setRadius(Integer radius) {
        // Accepts null, which removes a previously set radius.
        Radius = radius;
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

    public String getCenterpoint() {
        return Centerpoint;
    }

    public void setCenterpoint(String Centerpoint) {
        this.Centerpoint = Centerpoint;
    }
}
