package com.alronor.sanyawallet.common;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One marker per POI, drawn with the given icon; each marker carries its PoiItem as its object so
 * a marker click can show the POI.
 */
public class PoiMarkerOverlay {
    private final Context context;
    private final AMap aMap;
    private final List<PoiItem> pois;
    private final int iconRes;
    private final List<Marker> markers = new ArrayList<>();

    public PoiMarkerOverlay(Context context, AMap aMap, List<PoiItem> pois, int iconRes) {
        this.context = context;
        this.aMap = aMap;
        this.pois = pois;
        this.iconRes = iconRes;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            if (poi.getLatLonPoint() == null) {
                continue;
            }
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet())
                    .icon(BitmapDescriptorFactory.fromResource(iconRes)));
            marker.setObject(poi);
            markers.add(marker);
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
