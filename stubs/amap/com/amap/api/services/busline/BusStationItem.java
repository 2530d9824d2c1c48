// Stand-in for the AMap search SDK's bus station.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

public class BusStationItem implements Serializable {
    private final String busStationId;
    private final String busStationName;
    private final LatLonPoint latLonPoint;

    public BusStationItem(String busStationId, String busStationName, LatLonPoint latLonPoint) {
        this.busStationId = busStationId;
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
    }

    public String getBusStationId() {
        return busStationId;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    @Override
    public String toString() {
        return busStationName;
    }
}
