// Stand-in helper (not part of the AMap SDK): what the stand-in's map objects ask of the map that holds them.
package com.amap.stub;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public interface MapHost {
    Point toScreen(LatLng latLng);

    LatLng fromScreen(Point point);

    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);
}
