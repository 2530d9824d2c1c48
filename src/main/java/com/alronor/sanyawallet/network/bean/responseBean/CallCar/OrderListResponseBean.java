/*
 * Holds a response whose data is a list of OrderItem records, one per order. Each record keeps two
 * times as strings, dep and des both as text and as longitude and latitude doubles, plus city,
 * licensePlate, orderNumber and two int codes, orderType and callVehicleOpType. Accessors pass
 * values straight through; nothing here parses the times, checks the coordinates or interprets the
 * codes.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * 网约车订单记录
 */
public class OrderListResponseBean extends CommonResponse implements Serializable {

    public static class OrderItem implements Serializable{

        /**
         * orderTime and bookTime are both strings with no format enforced here, so sorting or
         * comparing them as times requires the caller to parse them.
         */
        private String orderTime;
        private double depLat;
        private String bookTime;
        private double desLon;
        private String des;
        private double depLon;
        private String dep;
        /**
         * orderType and callVehicleOpType are int codes whose meanings are not defined in this
         * class; values never set read as 0.
         */
        private int orderType;
        private String city;
        private int callVehicleOpType;
        private String licensePlate;
        /**
         * A String, so a numeric-looking value keeps any leading zeros and must be compared with
         * equals.
         */
        private String orderNumber;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getCallVehicleOpType() {
            return callVehicleOpType;
        }

        public void setCallVehicleOpType(int callVehicleOpType) {
            this.callVehicleOpType = callVehicleOpType;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getBookTime() {
            return bookTime;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

        public String getDep() {
            return dep;
        }

        public void setDep(String dep) {
            this.dep = dep;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public double getDepLon() {
            return depLon;
        }

        public void setDepLon(double depLon) {
            this.depLon = depLon;
        }

        public double getDepLat() {
            return depLat;
        }

        public void setDepLat(double depLat) {
            this.depLat = depLat;
        }

        public double getDesLon() {
            return desLon;
        }

        public void setDesLon(double desLon) {
            this.desLon = desLon;
        }

        public double getDesLat() {
            return desLat;
        }

        public void setDesLat(double desLat) {
            this.desLat = desLat;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }
        /**
         * Declared last, after the accessors, but it pairs with desLon; it still defaults to 0.0
         * when never set.
         */
        private double desLat;
    }

    /**
     * Null until set; callers must handle null as well as an empty list.
     */
    private List<OrderItem> data;

    public List<OrderItem> getData() {
        return data;
    }

    public void setData(List<OrderItem> data) {
        this.data = data;
    }
}
