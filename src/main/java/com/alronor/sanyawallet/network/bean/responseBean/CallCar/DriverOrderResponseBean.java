/*
 * Holds a response whose data is a list of DriverOrderInfo records. Each record gathers driver,
 * vehicle, route, money and rating values into one flat object, with dep and des coordinates kept
 * twice, once plain and once with a plan prefix. Every member is a bare field with a getter and
 * setter, so values come back exactly as set, and numeric fields that were never set read as 0.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * 司机位置实体
 */
public class DriverOrderResponseBean extends CommonResponse implements Serializable {

    /**
     * One flat record in which no field is derived from another; setting one never updates
     * another, so changing depLon leaves plandepLon as it was.
     */
    public static class DriverOrderInfo implements Serializable {

        private String driverName;
        private String headUrl;
        private String licensePlate;
        private String vehicleModel;
        /**
         * Stored as an int code, not a name; nothing here maps it to a colour or checks its range.
         */
        private int vehicleColor;
        private String driverPhone;
        private double driverGrade;
        private int orderCount;
        private String depDetails;
        private String desDetails;
        /**
         * actualMoney and receivableMoney are kept as strings, so any arithmetic on them needs
         * parsing first, and a null or non-numeric value must be handled by the caller.
         */
        private String actualMoney;
        private String receivableMoney;
        /**
         * Kept as a double separate from driverGrade; neither value is computed from the other
         * here.
         */
        private double orderGrade;
        private String content;
        /**
         * driverLong and driverLat form one position; as primitives they default to 0.0, so a
         * record with no position set reports the point 0,0 rather than null.
         */
        private double driverLong;
        private double driverLat;
        /**
         * An int code with no range check; because primitives default to 0, this class alone
         * cannot tell a state of 0 from a state never set.
         */
        private int state;
        private int orderSource;
        /**
         * The dep and des coordinates as doubles; the plan-prefixed fields below hold a second,
         * independent set of the same four values.
         */
        private double depLon;
        private double depLat;
        private double desLon;
        private double desLat;
        /**
         * Kept as a string; no parsing or format check happens in this class.
         */
        private String bookTime;
        private int vehicleLevel;
        private String vehicleBrand;
        /**
         * Set and read independently of depLon, depLat, desLon and desLat; comparing the two sets
         * of coordinates is left to callers.
         */
        private double plandepLon;
        private double plandepLat;
        private double plandesLon;
        private double plandesLat;

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public int getVehicleColor() {
            return vehicleColor;
        }

        public void setVehicleColor(int vehicleColor) {
            this.vehicleColor = vehicleColor;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public double getDriverGrade() {
            return driverGrade;
        }

        public void setDriverGrade(double driverGrade) {
            this.driverGrade = driverGrade;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public String getDepDetails() {
            return depDetails;
        }

        public void setDepDetails(String depDetails) {
            this.depDetails = depDetails;
        }

        public String getDesDetails() {
            return desDetails;
        }

        public void setDesDetails(String desDetails) {
            this.desDetails = desDetails;
        }

        public String getReceivableMoney() {
            return receivableMoney;
        }

        public void setReceivableMoney(String receivableMoney) {
            this.receivableMoney = receivableMoney;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public double getOrderGrade() {
            return orderGrade;
        }

        public void setOrderGrade(double orderGrade) {
            this.orderGrade = orderGrade;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getDriverLong() {
            return driverLong;
        }

        public void setDriverLong(double driverLong) {
            this.driverLong = driverLong;
        }

        public double getDriverLat() {
            return driverLat;
        }

        public void setDriverLat(double driverLat) {
            this.driverLat = driverLat;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(int orderSource) {
            this.orderSource = orderSource;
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

        public String getBookTime() {
            return bookTime;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

        public int getVehicleLevel() {
            return vehicleLevel;
        }

        public void setVehicleLevel(int vehicleLevel) {
            this.vehicleLevel = vehicleLevel;
        }

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public double getPlandepLon() {
            return plandepLon;
        }

        public void setPlandepLon(double plandepLon) {
            this.plandepLon = plandepLon;
        }

        public double getPlandepLat() {
            return plandepLat;
        }

        public void setPlandepLat(double plandepLat) {
            this.plandepLat = plandepLat;
        }

        public double getPlandesLon() {
            return plandesLon;
        }

        public void setPlandesLon(double plandesLon) {
            this.plandesLon = plandesLon;
        }

        public double getPlandesLat() {
            return plandesLat;
        }

        public void setPlandesLat(double plandesLat) {
            this.plandesLat = plandesLat;
        }
    }

    /**
     * Null until set; it is a list rather than one record, so callers pick the entry they need and
     * must handle an empty or null list.
     */
    private List<DriverOrderInfo> data;

    public List<DriverOrderInfo> getData() {
        return data;
    }

    public void setData(List<DriverOrderInfo> data) {
        this.data = data;
    }
}
