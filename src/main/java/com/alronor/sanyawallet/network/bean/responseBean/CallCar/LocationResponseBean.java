/*
 * Holds a response whose data is a list of LocationItem entries, each pairing a details string
 * with an int label and a longitude and latitude filled by Gson.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *搜索地址选项
 */
public class LocationResponseBean extends CommonResponse implements Serializable{
    public List<LocationItem> getData() {
        return data;
    }

    public void setData(List<LocationItem> data) {
        this.data = data;
    }

    private List<LocationItem> data;


    public static class LocationItem implements Serializable{
        /**
         * An int with no range check here; a label never set reads as 0.
         */
        private int label;
        /**
         * Gson maps the JSON key "long", a reserved word in Java, onto longX.
         */
        @SerializedName("long")
        private double longX;
        private double lat;
        private String details;

        public int getLabel() {
            return label;
        }

        public void setLabel(int label) {
            this.label = label;
        }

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

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
