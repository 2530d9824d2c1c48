package com.alronor.sanyawallet.model;

/**
 * Plain holder: every field, even lat, lng, distance and num, is a String, so callers parse
 * numbers themselves. name is not in the list above.
 */
public class GarageBean {
    /**
     * bussiness_type
     * id
     * lat
     * phone_1
     * phone_2
     * phone_3
     * address
     * issuing_time
     * lng
     * num
     * company_type
     * legal
     * remark
     * range
     * license_key
     * distance
     */

    public String bussiness_type;
    public String id;
    public String lat;
    public String phone_1;
    public String phone_2;
    public String phone_3;
    public String address;
    public String issuing_time;
    public String lng;
    public String num;
    public String company_type;
    public String legal;
    public String remark;
    public String range;
    public String license_key;
    public String distance;
    public String name;
}
