/*
 * Adds translucent blue circles to an AMap map and returns colours in the same or a darker blue at
 * a chosen alpha.
 */
package com.alronor.sanyawallet.util;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

/**
 * 地图上的圆圈工具类
 */
public class MapCircleStyle {

    /**
     * The border (alpha 80 of 255) is more opaque than the fill (alpha 34), both in the blue that
     * blueWithAlpha also uses.
     */
    public static final int strokeColor = Color.argb(80, 57, 155, 251);
    public static final int fillColor = Color.argb(34, 57, 155, 251);

    /**
     * Each call adds a new circle; the returned Circle is the caller's handle for later changes to
     * it.
     */
    public static Circle addCircle(LatLng cpt, double radius, AMap mAMap) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1);
        options.fillColor(fillColor);
        options.strokeColor(strokeColor);
        options.center(cpt);
        options.radius(radius);
        return mAMap.addCircle(options);
    }

    public static int blueWithAlpha(int alpha) {
        return Color.argb(alpha, 57, 155, 251);
    }

    public static int darkBlueWithAlpha(int alpha) {
        return Color.argb(alpha, 0, 0, 180);
    }

}
