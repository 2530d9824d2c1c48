/*
 * Request body carrying only a city code beside the inherited access token.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class CityRequest extends BaseRequest {

    private String CityCode;

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }
}
