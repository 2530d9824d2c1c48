/*
 * Starts route planning in one of three map apps by building that app's deep-link URI and sending
 * it as a VIEW intent pinned to the app's package. Each launch method first asks PackageUtil
 * whether the target package is enabled, and does nothing if it is not. The Amap and Tencent links
 * also carry the host app's label as the calling source.
 */
package com.belvabex.zq.module.geo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvabex.mpk.loader.PackageUtil;

public final class MapAppLauncher {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * True when PackageUtil reports the Amap package as enabled; a disabled or absent app gives
     * false, and the matching launch method returns silently.
     */
    private static boolean isAmapInstalled(Context context) {
        return PackageUtil.isAppEnabled(context, AMAP_PACKAGE);
    }

    private static boolean isBaiduInstalled(Context context) {
        return PackageUtil.isAppEnabled(context, BAIDU_PACKAGE);
    }

    private static boolean isTencentInstalled(Context context) {
        return PackageUtil.isAppEnabled(context, TENCENT_PACKAGE);
    }

    private static void launchAmap(Context context, double lat, double lon, String name) {
        if (isAmapInstalled(context)) {
            // Coordinates are appended with Double.toString, so 39.9 becomes "39.9" but 0.0001
            // becomes "1.0E-4". Only the label and the destination name are percent-encoded.
            String uri = "amapuri://route/plan?sourceApplication=" + Uri.encode(String.valueOf(PackageUtil.getAppLabel(context, context.getPackageName()))) + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage(AMAP_PACKAGE);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        }
    }

    private static void launchBaidu(Context context, double lat, double lon, String name) {
        if (isBaiduInstalled(context)) {
            // Baidu takes the point as latlng:lat,lon with coord_type=gcj02, and the encoded name
            // follows after a pipe.
            String uri = "baidumap://map/direction?mode=driving&coord_type=gcj02&destination=latlng:" + lat + "," + lon + "|name:" + Uri.encode(name);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage(BAIDU_PACKAGE);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        }
    }

    private static void launchTencent(Context context, double lat, double lon, String name) {
        if (isTencentInstalled(context)) {
            String uri = "qqmap://map/routeplan?type=drive&policy=0&referer=" + Uri.encode(String.valueOf(PackageUtil.getAppLabel(context, context.getPackageName()))) + "&to=" + Uri.encode(name) + "&tocoord=" + lat + "," + lon;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage(TENCENT_PACKAGE);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        }
    }
}
