/*
 * Location query made of longitude, latitude, a parking lot name and a city code, all kept as
 * text. It implements Serializable directly and has no other behaviour.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

import java.io.Serializable;

public class ParkingLocation implements Serializable {

    /**
     * 经度
     */
    private String Longitude;

    /**
     * 纬度
     */
    private String Latitude;

    /**
     * 停车场名称
     */
    private String ParkingName;

    /**
     * 城市code
     */
    private String CityCode;


    /**
     * Coordinates are strings, so their number format and precision are left to whoever fills
     * them, and nothing here parses them.
     */
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public void setParkingName(String parkingName) {
        ParkingName = parkingName;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }
}
