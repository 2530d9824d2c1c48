// Stand-in for the AMap map SDK's line overlay: keeps its points and style; draws nothing.
package com.amap.api.maps.model;

import com.amap.stub.MapHost;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final MapHost host;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean visible;

    public Polyline(MapHost host, PolylineOptions options) {
        this.host = host;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.visible = options.visible;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        host.removeOverlay(this);
    }
}
