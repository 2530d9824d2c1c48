/*
 * Holds a response whose data is a list of Coordinate points, each a longitude and latitude pair
 * of doubles, filled by Gson.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 底图地址坐标
 */
public class CoordinateResponseBean extends CommonResponse implements Serializable {



    private List<Coordinate> data;

    public List<Coordinate> getData() {
        return data;
    }

    public void setData(List<Coordinate> data) {
        this.data = data;
    }

    public static class Coordinate implements Serializable{
        /**
         * The JSON key is "long", a Java keyword that cannot be a field name, so Gson maps it onto
         * longX; a missing key leaves 0.0.
         */
        @SerializedName("long")
        private double longX;
        private double lat;

        public double getLongX() {
            return longX;
        }

        public void setLongX(double longX) {
            this.longX = longX;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }
    }
}
