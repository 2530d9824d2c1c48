/*
 * Request body for a parking order: plate, stype, order code, parking duration, berth and city,
 * with the access token inherited from BaseRequest.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class ParkOrderRequest extends BaseRequest {

    /**
     * parktimes : 本次停车时长
     */
    private String platenumber;
    /**
     * Every field name here is lower case, unlike most other requests, so anything mapping by name
     * sees these exact spellings.
     */
    private String stype;
    private String ordercode;
    /**
     * The only primitive field: unset it reads 0, while the String fields read null.
     */
    private int parktimes;
    private String berthcode;
    private String citycode;

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }


    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public int getParktimes() {
        return parktimes;
    }

    public void setParktimes(int parktimes) {
        this.parktimes = parktimes;
    }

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
