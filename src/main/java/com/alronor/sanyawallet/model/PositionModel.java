package com.alronor.sanyawallet.model;

/** One location fix: coordinates, city and street address. */
public class PositionModel {
    private double latitue;
    private double longitude;
    private String city;
    private String address;

    public double getLatitue() { return latitue; }
    public void setLatitue(double latitue) { this.latitue = latitue; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
