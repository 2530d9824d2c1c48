/*
 * Request body pairing a plate number with a city code; the access token is filled by BaseRequest
 * at construction.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class PlateCityRequest extends BaseRequest {
    private String PlateNumber;
    private String CityCode;

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }
}
