package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Saved home (label 0) and company (label 1) addresses (addressQuery).
 */
public class AddressListResponse extends CommonResponse implements Serializable {
    private List<AddressItem> data;

    public List<AddressItem> getData() {
        return data;
    }

    public void setData(List<AddressItem> data) {
        this.data = data;
    }

    public static class AddressItem implements Serializable {
        private int label;
        private String province;
        private String city;
        private String county;
        private String details;
        private double lat;
        @SerializedName("long")
        private double longX;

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
