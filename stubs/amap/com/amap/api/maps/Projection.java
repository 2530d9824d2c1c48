// Stand-in for the AMap map SDK's screen projection: Web Mercator, 256 px world at zoom 0, camera target at the view centre (tilt and bearing ignored).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double cx = worldX(camera.target.longitude, camera.zoom);
        double cy = worldY(camera.target.latitude, camera.zoom);
        double x = worldX(latLng.longitude, camera.zoom) - cx + width / 2d;
        double y = worldY(latLng.latitude, camera.zoom) - cy + height / 2d;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double cx = worldX(camera.target.longitude, camera.zoom);
        double cy = worldY(camera.target.latitude, camera.zoom);
        double x = point.x - width / 2d + cx;
        double y = point.y - height / 2d + cy;
        return new LatLng(latitudeAt(y, camera.zoom), longitudeAt(x, camera.zoom));
    }

    static double worldSize(float zoom) {
        return 256d * Math.pow(2, zoom);
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180d) / 360d * worldSize(zoom);
    }

    static double worldY(double latitude, float zoom) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double longitudeAt(double x, float zoom) {
        return x / worldSize(zoom) * 360d - 180d;
    }

    static double latitudeAt(double y, float zoom) {
        double n = Math.PI - 2 * Math.PI * y / worldSize(zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
