package com.alronor.sanyawallet.ui.routeplan.overlay;

import android.content.Context;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A walking route on the map: start and end markers and the line through every step of the path.
 */
public class WalkRouteOverlay {
    private static final float LINE_WIDTH = 18f;
    private static final float GREEN_HUE = 120f;
    private static final int LINE_COLOR = Color.parseColor("#6DB74D");

    private final Context context;
    private final AMap aMap;
    private final WalkPath walkPath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.walkPath = walkPath;
        this.start = start;
        this.end = end;
    }

    public void addToMap() {
        if (start != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(start))
                    .icon(BitmapDescriptorFactory.defaultMarker(GREEN_HUE))));
        }
        if (end != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(end))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        }
        List<LatLng> points = pathPoints();
        if (!points.isEmpty()) {
            lines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH).color(LINE_COLOR)));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Polyline line : lines) {
            line.remove();
        }
        lines.clear();
    }

    /** Moves the camera so the whole walk is in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        boolean any = false;
        if (start != null) {
            bounds.include(toLatLng(start));
            any = true;
        }
        if (end != null) {
            bounds.include(toLatLng(end));
            any = true;
        }
        for (LatLng point : pathPoints()) {
            bounds.include(point);
            any = true;
        }
        if (any) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }

    private List<LatLng> pathPoints() {
        List<LatLng> points = new ArrayList<>();
        if (start != null) {
            points.add(toLatLng(start));
        }
        if (walkPath != null && walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(toLatLng(point));
                }
            }
        }
        if (end != null) {
            points.add(toLatLng(end));
        }
        return points;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
