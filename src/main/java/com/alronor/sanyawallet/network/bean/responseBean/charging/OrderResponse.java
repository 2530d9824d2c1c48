package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;
import java.util.List;

/** A page of charging stations. */
public class OrderResponse implements Serializable {
    private List<Station> station_list;

    public List<Station> getStation_list() { return station_list; }

    public static class Station implements Serializable {
        private String id;
        private String station_name;
        private String province;
        private String city;
        private String district;
        private String free_num;
        private String total_num;
        private String station_img;
        /** BD-09 coordinates. */
        private String latitude;
        private String longitude;
        /** Set by the client: metres from the user. */
        private float distance;

        public String getId() { return id; }
        public String getStation_name() { return station_name; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
        public String getFree_num() { return free_num; }
        public String getTotal_num() { return total_num; }
        public String getStation_img() { return station_img; }
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }
        public float getDistance() { return distance; }
        public void setDistance(float distance) { this.distance = distance; }
    }
}
