package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Last known position of the order's driver.
 */
public class DriverPositionResponse extends CommonResponse implements Serializable {
    private List<DriverPosition> data;

    public List<DriverPosition> getData() {
        return data;
    }

    public void setData(List<DriverPosition> data) {
        this.data = data;
    }

    public static class DriverPosition implements Serializable {
        private double lat;
        @SerializedName("long")
        private double longX;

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
