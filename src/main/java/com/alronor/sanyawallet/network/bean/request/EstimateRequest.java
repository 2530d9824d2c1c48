/*
 * Wraps a list of trip items with the datatype and op strings from BaseResponse. Each EstimateItem
 * holds a token, a single cartype plus a cartypes list, callVehicleOpType, departure and
 * destination address parts with coordinates, an isBook int and an estimateTralvelDistance double.
 * Every member is a direct field accessor, so nothing is computed or checked. The caller fills
 * each item, adds it to a list and hands that list to setData.
 */
package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if this class, BaseResponse, EstimateItem and the concrete List
 * passed to setData, such as ArrayList, are all serializable.
 */
public class EstimateRequest extends BaseResponse implements Serializable {

    /**
     * Null until setData runs; the setter keeps the caller's list, so items added to it later are
     * included.
     */
    private List<EstimateItem> data;

    public List<EstimateItem> getData() {
        return data;
    }

    public void setData(List<EstimateItem> data) {
        this.data = data;
    }

    public static class EstimateItem implements Serializable {

        private String token;
        /**
         * cartype and the cartypes list are independent fields, and setting one does not touch the
         * other. A caller that uses only the list leaves cartype at 0.
         */
        private int cartype;
        private int callVehicleOpType;
        private String depProvince;
        private String depCity;
        private String depCounty;
        private String depDetails;
        /**
         * Coordinates that are never set read as 0.0, not as absent values.
         */
        private double depLong;
        private double depLat;
        private String desProvince;
        private String desCity;
        private String desCounty;
        private String desDetails;
        private double desLong;
        private double desLat;
        /**
         * Stored as an int, not a boolean, so any integer the caller sets is sent as is; it is 0
         * when never set.
         */
        private int isBook;
        /**
         * No unit is fixed here; the value is stored exactly as set and defaults to 0.0.
         */
        private double estimateTralvelDistance;
        /**
         * Null until set; setCartypes keeps the caller's list object, not a copy.
         */
        private List<Integer> cartypes;

        public int getCallVehicleOpType() {
            return callVehicleOpType;
        }

        public void setCallVehicleOpType(int callVehicleOpType) {
            this.callVehicleOpType = callVehicleOpType;
        }


        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getCartype() {
            return cartype;
        }

        public void setCartype(int cartype) {
            this.cartype = cartype;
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

        public int getIsBook() {
            return isBook;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        public double getEstimateTralvelDistance() {
            return estimateTralvelDistance;
        }

        public void setEstimateTralvelDistance(double estimateTralvelDistance) {
            this.estimateTralvelDistance = estimateTralvelDistance;
        }

        public List<Integer> getCartypes() {
            return cartypes;
        }

        public void setCartypes(List<Integer> cartypes) {
            this.cartypes = cartypes;
        }
    }
}
