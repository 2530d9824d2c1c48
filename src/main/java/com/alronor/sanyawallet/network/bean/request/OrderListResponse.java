/*
 * Wraps a list of order items with the inherited datatype and op strings. Each OrderItem carries
 * the same trip data as CallOrder: token, departure and destination address parts with
 * coordinates, passenger count, times, price, driver code, vehicle levels and order codes. It
 * lacks reason, orderNumber and userType, and adds an isMix flag. Nothing here converts between
 * the two beans, so code moving data across must copy field by field and map the differently cased
 * fee field.
 */
package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization needs BaseResponse, OrderItem and the List given to setData all to be
 * serializable.
 */
public class OrderListResponse extends BaseResponse implements Serializable {

    /**
     * Null until setData runs; the setter keeps the caller's list, not a copy.
     */
    private List<OrderItem> data;

    public List<OrderItem> getData() {
        return data;
    }

    public void setData(List<OrderItem> data) {
        this.data = data;
    }

    /**
     * Field names mostly match CallOrder, so values can be copied name for name, except where
     * noted below.
     */
    public static class OrderItem implements Serializable {

        private String token;
        private String depProvince;
        private String depCity;
        private String depCounty;
        private String depDetails;
        private double depLong;
        private double depLat;
        private String desProvince;
        private String desCity;
        private String desCounty;
        private String desDetails;
        private double desLong;
        private double desLat;
        /**
         * Primitive ints and doubles here default to 0 or 0.0, so an item built without setting
         * them reports zero passengers and a position of 0, 0.
         */
        private int passengerNumber;
        private String addtime;
        /**
         * price stays a String passed on as written, while callfee below is a float holding the
         * nearest binary value.
         */
        private String price;
        private int callVehicleOpType;
        private String bookTime;
        private String driverCode;
        private String codetime;
        /**
         * Null until set; setCallVehicleLevel stores the caller's list object itself.
         */
        private List<Integer> callVehicleLevel;
        /**
         * Spelled callfee here but callFee in CallOrder, and the accessors differ the same way:
         * getCallfee/setCallfee here, getCallFee/setCallFee there. Copying by exact name therefore
         * misses this field.
         */
        private float callfee;

        /**
         * Raw int codes stored as given; each is 0 when never set.
         */
        private int orderSource;
        private int orderMethod;
        /**
         * Defaults to false. The field is named isMix but its accessors are isMix() and setMix().
         * JavaBeans introspection therefore sees a property called mix, while anything reading
         * fields directly sees isMix.
         */
        private boolean isMix;

        public float getCallfee() {
            return callfee;
        }

        public void setCallfee(float callfee) {
            this.callfee = callfee;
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

        public boolean isMix() {
            return isMix;
        }

        /**
         * Assigns without this. because the parameter is named mix, not isMix, so the names do not
         * clash.
         */
        public void setMix(boolean mix) {
            isMix = mix;
        }
    }
}
