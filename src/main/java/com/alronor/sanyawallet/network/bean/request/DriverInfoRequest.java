package com.alronor.sanyawallet.network.bean.request;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Saves the home (label 0) or company (label 1) address (editAddress).
 */
public class DriverInfoRequest extends BaseResponse implements Serializable {
    private List<AddressItem> data;

    public List<AddressItem> getData() {
        return data;
    }

    public void setData(List<AddressItem> data) {
        this.data = data;
    }

    public static class AddressItem implements Serializable {
        private String token;
        private int label;
        private String province;
        private String city;
        private String county;
        private String details;
        private double lat;
        @SerializedName("long")
        private double longX;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getLabel() {
            return label;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLongX() {
            return longX;
        }

        public void setLongX(double longX) {
            this.longX = longX;
        }

    }
}
