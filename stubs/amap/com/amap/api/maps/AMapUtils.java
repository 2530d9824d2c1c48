// Stand-in for the AMap map SDK's utility: straight-line distance between two coordinates.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.stub.StubServer;

public final class AMapUtils {
    private AMapUtils() {
    }

    /** Great-circle distance in metres (haversine on a 6371 km sphere). */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) StubServer.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
