// Stand-in for the AMap map SDK's circle overlay: keeps centre, radius and colours; draws nothing.
package com.amap.api.maps.model;

import com.amap.stub.MapHost;

public final class Circle {
    private final MapHost host;
    private LatLng center;
    private double radius;
    private final int strokeColor;
    private final int fillColor;

    public Circle(MapHost host, CircleOptions options) {
        this.host = host;
        this.center = options.center;
        this.radius = options.radius;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void remove() {
        host.removeOverlay(this);
    }
}
