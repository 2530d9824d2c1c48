/*
 * Request body naming one bargain order by city, order code, berth, plate and start time; every
 * field is a String left null until its setter runs, and BaseRequest supplies the access token.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class BargainOrderRequest extends BaseRequest {
    private String CityCode;
    private String BargainOrderCode;
    private String BerthCode;
    private String PlateNumber;
    /**
     * Field and accessors are spelled StarTime, so anything reading it by name sees that spelling.
     */
    private String StarTime;

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getBargainOrderCode() {
        return BargainOrderCode;
    }

    public void setBargainOrderCode(String BargainOrderCode) {
        this.BargainOrderCode = BargainOrderCode;
    }

    public String getBerthCode() {
        return BerthCode;
    }

    public void setBerthCode(String BerthCode) {
        this.BerthCode = BerthCode;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }

    public String getStarTime() {
        return StarTime;
    }

    public void setStarTime(String StarTime) {
        this.StarTime = StarTime;
    }
}
