/*
 * Request body with a berth code and a lower-case citycode field; the access token comes from
 * BaseRequest's constructor.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class BerthRequest extends BaseRequest {
    private String berthcode;
    private String citycode;

    public String getBerthcode() {
        return berthcode;
    }

    public void setBerthcode(String berthcode) {
        this.berthcode = berthcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
