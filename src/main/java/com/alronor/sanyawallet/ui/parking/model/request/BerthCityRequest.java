/*
 * Request body carrying a berth code and a capitalised CityCode field, with the access token
 * filled by BaseRequest.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class BerthCityRequest extends BaseRequest {
    private String berthcode;
    private String CityCode;

    public String getBerthcode() {
        return berthcode;
    }

    public void setBerthcode(String berthcode) {
        this.berthcode = berthcode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }
}
