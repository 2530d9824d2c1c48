/*
 * Wraps a list of nearby-vehicle query items with the inherited datatype and op strings. Each item
 * gives a token, a current position, a rectangle defined by two corners, and vehicleType and
 * vehicleLevel codes, all through plain accessors.
 */
package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

public class NearbyVehicleQuery extends BaseResponse implements Serializable {

    private List<NearbyVehicleItem> data;

    public List<NearbyVehicleItem> getData() {
        return data;
    }

    public void setData(List<NearbyVehicleItem> data) {
        this.data = data;
    }

    public static class NearbyVehicleItem implements Serializable {

        private String token;
        /**
         * Current position, longitude first, then latitude; both default to 0.0 when unset.
         */
        private double currLong;
        private double currLat;
        /**
         * Corners of the search rectangle: leftTop is the top-left corner and rightDown the
         * bottom-right. With north up, leftTopLong is below rightDownLong and letfTopLat is above
         * rightDownLat. For example, corners (100.0, 30.1) and (100.2, 30.0) span 0.2 degrees of
         * longitude by 0.1 degrees of latitude. Nothing here enforces that order, or that the
         * current position lies inside the rectangle.
         */
        private double leftTopLong;
        private double letfTopLat;
        private double rightDownLong;
        private double rightDownLat;
        /**
         * Integer codes stored as given; each is 0 when never set.
         */
        private int vehicleType;
        private int vehicleLevel;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public double getCurrLong() {
            return currLong;
        }

        public void setCurrLong(double currLong) {
            this.currLong = currLong;
        }

        public double getCurrLat() {
            return currLat;
        }

        public void setCurrLat(double currLat) {
            this.currLat = currLat;
        }

        public double getLeftTopLong() {
            return leftTopLong;
        }

        public void setLeftTopLong(double leftTopLong) {
            this.leftTopLong = leftTopLong;
        }

        public double getLetfTopLat() {
            return letfTopLat;
        }

        public void setLetfTopLat(double letfTopLat) {
            this.letfTopLat = letfTopLat;
        }

        public double getRightDownLong() {
            return rightDownLong;
        }

        public void setRightDownLong(double rightDownLong) {
            this.rightDownLong = rightDownLong;
        }

        public double getRightDownLat() {
            return rightDownLat;
        }

        public void setRightDownLat(double rightDownLat) {
            this.rightDownLat = rightDownLat;
        }

        public int getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(int vehicleType) {
            this.vehicleType = vehicleType;
        }

        public int getVehicleLevel() {
            return vehicleLevel;
        }

        public void setVehicleLevel(int vehicleLevel) {
            this.vehicleLevel = vehicleLevel;
        }
    }
}
