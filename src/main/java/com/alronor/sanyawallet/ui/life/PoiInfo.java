/*
 * A mutable holder for one point of interest: its coordinates, name, address, id, category, phone
 * and distance. Every field is read and written through a plain getter and setter pair, with no
 * checks.
 */
package com.alronor.sanyawallet.ui.life;

/**
 * @ClassName PoiInfo
 * @Description Poi信息类
 */
public class PoiInfo {

    /**
     * The coordinate fields default to 0.0 until they are set, so an unset position reads as 0.0
     * rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String address;
    private String id;
    private String category;
    private String phone;
    /**
     * Stored exactly as given; nothing here fixes its unit or computes it from the coordinates.
     */
    private double distance;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
