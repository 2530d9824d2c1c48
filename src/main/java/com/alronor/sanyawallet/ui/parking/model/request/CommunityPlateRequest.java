/*
 * Request body naming a plate within a community and city; BaseRequest supplies the access token
 * at construction.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class CommunityPlateRequest extends BaseRequest {
    /**
     * All three fields are Strings and stay null until their setters run.
     */
    private String CityCode;
    //车牌号
    private String PlateNumber;
    //小区id
    private String CommunityID;

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }
}
