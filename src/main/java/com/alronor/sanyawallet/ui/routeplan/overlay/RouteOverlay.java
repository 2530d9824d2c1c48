package com.alronor.sanyawallet.ui.routeplan.overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * A driving route on the map: the line through its points, markers at both ends and the car's
 * marker, which moves as positions arrive and can show a short message.
 */
public class RouteOverlay {
    private static final float LINE_WIDTH = 18f;
    private static final float GREEN_HUE = 120f;
    private static final int LINE_COLOR = Color.parseColor("#3A8FFE");

    private final AMap aMap;
    private final String title;
    private Polyline line;
    private Marker startMarker;
    private Marker endMarker;
    private Marker carMarker;

    public RouteOverlay(AMap aMap, List<LatLng> points, String title) {
        this.aMap = aMap;
        this.title = title;
        updatePoints(points);
    }

    /** Redraws the route through these points and moves the camera to show all of it. */
    public void updatePoints(List<LatLng> points) {
        if (line != null) {
            line.remove();
            line = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (points == null || points.isEmpty()) {
            return;
        }
        line = aMap.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH).color(LINE_COLOR));
        startMarker = aMap.addMarker(new MarkerOptions().position(points.get(0)).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(GREEN_HUE)));
        endMarker = aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    /** Puts the car at this position, drawn with the given icon resource. */
    public void updateCarPosition(LatLng position, int iconRes) {
        if (position == null) {
            return;
        }
        if (carMarker == null) {
            carMarker = aMap.addMarker(new MarkerOptions().position(position).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(iconRes)));
        } else {
            carMarker.setPosition(position);
            carMarker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
        }
    }

    /** Shows a message in the car's info window (on the end marker before the car is known). */
    public void showInfo(String title, String snippet) {
        Marker target = carMarker != null ? carMarker : endMarker;
        if (target == null) {
            return;
        }
        target.setTitle(title);
        target.setSnippet(snippet);
        target.showInfoWindow();
    }
}
