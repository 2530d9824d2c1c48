/*
 * Holds one ride-call order as a flat, mutable Serializable bean. It carries the caller's token
 * and a departure and a destination, each given as province, city, county, free-text detail and a
 * longitude/latitude pair. It also carries passenger count, fees, times, driver code, requested
 * vehicle levels and several integer order codes. Every accessor reads or writes exactly one
 * field, so any validation or defaulting has to happen in the code that fills the bean.
 */
package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

public class CallOrder implements Serializable {
    private String token;//用户token
    /**
     * Departure address parts; like every String field here, they stay null until set. The dep
     * group is matched field for field by the des group below.
     */
    private String depProvince;
    private String depCity;
    private String depCounty;
    private String depDetails;

    /**
     * Primitive doubles default to 0.0, so a departure that was never located reads as longitude
     * 0, latitude 0, not as an absent value.
     */
    private double depLong;//出发地的经度
    private double depLat;//出发地的纬度


    private String desProvince;//省份
    private String desCity;//城市
    private String desCounty;//县
    private String desDetails;//详细信息

    /**
     * Same default as the departure pair: if never set, the destination reads as 0.0, 0.0.
     */
    private double desLong;//目的地的经度
    private double desLat;//目的地的纬度


    /**
     * Defaults to 0 when never set; nothing here enforces a minimum of one.
     */
    private int passengerNumber;//乘车人数
    /**
     * Kept as a float, so the fee is stored as the nearest binary value, not an exact decimal; for
     * example, 0.1f is 0.100000001490116. By contrast, price below is a String passed on exactly
     * as written.
     */
    private float callFee;//叫车费
    /**
     * addtime, bookTime and codetime are plain Strings; no date or time format is parsed or
     * checked here.
     */
    private String addtime;
    private String price;//价格
    private String reason;//原因

    private int callVehicleOpType;
    private String bookTime;
    private String driverCode;//司机代码
    private String codetime;
    /**
     * Null until set; setCallVehicleLevel keeps the caller's list object, so changes made to that
     * list afterwards are seen here.
     */
    private List<Integer> callVehicleLevel;

    /**
     * orderSource, orderMethod and userType, like callVehicleOpType above, are raw int codes
     * stored as given. Each reads 0 when never set, so a deliberate 0 cannot be told apart from an
     * unset value.
     */
    private int orderSource;
    private int orderMethod;
    /**
     * Stored as a String, so leading zeros or non-digit characters in an order number are kept
     * intact.
     */
    private String orderNumber;//订单号
    private int userType;


    public float getCallFee() {
        return callFee;
    }

    public void setCallFee(float callFee) {
        this.callFee = callFee;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDepProvince() {
        return depProvince;
    }

    public void setDepProvince(String depProvince) {
        this.depProvince = depProvince;
    }

    public String getDepCity() {
        return depCity;
    }

    public void setDepCity(String depCity) {
        this.depCity = depCity;
    }

    public String getDepCounty() {
        return depCounty;
    }

    public void setDepCounty(String depCounty) {
        this.depCounty = depCounty;
    }

    public String getDepDetails() {
        return depDetails;
    }

    public void setDepDetails(String depDetails) {
        this.depDetails = depDetails;
    }

    public double getDepLong() {
        return depLong;
    }

    public void setDepLong(double depLong) {
        this.depLong = depLong;
    }

    public double getDepLat() {
        return depLat;
    }

    public void setDepLat(double depLat) {
        this.depLat = depLat;
    }

    public String getDesProvince() {
        return desProvince;
    }

    public void setDesProvince(String desProvince) {
        this.desProvince = desProvince;
    }

    public String getDesCity() {
        return desCity;
    }

    public void setDesCity(String desCity) {
        this.desCity = desCity;
    }

    public String getDesCounty() {
        return desCounty;
    }

    public void setDesCounty(String desCounty) {
        this.desCounty = desCounty;
    }

    public String getDesDetails() {
        return desDetails;
    }

    public void setDesDetails(String desDetails) {
        this.desDetails = desDetails;
    }

    public double getDesLong() {
        return desLong;
    }

    public void setDesLong(double desLong) {
        this.desLong = desLong;
    }

    public double getDesLat() {
        return desLat;
    }

    public void setDesLat(double desLat) {
        this.desLat = desLat;
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCallVehicleOpType() {
        return callVehicleOpType;
    }

    public void setCallVehicleOpType(int callVehicleOpType) {
        this.callVehicleOpType = callVehicleOpType;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public String getCodetime() {
        return codetime;
    }

    public void setCodetime(String codetime) {
        this.codetime = codetime;
    }

    public List<Integer> getCallVehicleLevel() {
        return callVehicleLevel;
    }

    public void setCallVehicleLevel(List<Integer> callVehicleLevel) {
        this.callVehicleLevel = callVehicleLevel;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getOrderMethod() {
        return orderMethod;
    }

    public void setOrderMethod(int orderMethod) {
        this.orderMethod = orderMethod;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
