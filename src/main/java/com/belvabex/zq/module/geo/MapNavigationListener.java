/*
 * Holds a destination (latitude, longitude, name) and the context from when the chooser sheet was
 * built, then acts on the tapped item. The tapped text is matched against the three localized map
 * labels to pick an app. That app's package is checked again, and the same route URIs as
 * MapAppLauncher are built and sent as a package-pinned VIEW intent.
 */
package com.belvabex.zq.module.geo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.module.actionsheet.WXActionSheet;
import com.belvabex.mpk.loader.PackageUtil;

/**
 * Action-sheet listener that starts route planning in a map app. The item text picks the app: Amap,
 * Baidu or Tencent. Any other item does nothing.
 */
final class MapNavigationListener implements WXActionSheet.ActionSheetListener {

    final WXGeoModule module;

    /**
     * Used for the label strings, the package checks and startActivity.
     */
    final Context context;

    final double latitude;

    final double longitude;

    final String name;

    MapNavigationListener(WXGeoModule module, Context context, double latitude, double longitude, String name) {
        this.module = module;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    @Override
    public final void onItemSelected(int index, String text) {
        // The sheet lists only the installed apps, so the app is told by the item's text.
        index = java.util.Arrays.asList(context.getString(ResourceIds.StringRes.mpweex_map_amap),
                context.getString(ResourceIds.StringRes.mpweex_map_baidu),
                context.getString(ResourceIds.StringRes.mpweex_map_tencent)).indexOf(text);
        double lat = this.latitude;
        double lon = this.longitude;
        String destName = this.name;
        // Example: with only Baidu and Tencent installed, the sheet shows them at positions 0 and
        // 1, but tapping Tencent yields indexOf 2, so case 2 still runs. The cancel label or any
        // unmatched text gives -1 and falls to default.
        switch (index) {
            case 0:
                // The package is checked again at tap time. An intent pinned to a package that is
                // no longer enabled would make startActivity throw ActivityNotFoundException.
                if (PackageUtil.isAppEnabled(context, "com.autonavi.minimap")) {
                    StringBuilder amapUriBuilder = new StringBuilder();
                    amapUriBuilder.append("amapuri://route/plan?sourceApplication=");
                    amapUriBuilder.append(Uri.encode(PackageUtil.getAppLabel(context, context.getPackageName())));
                    amapUriBuilder.append("&dlat=");
                    // StringBuilder.append(double) writes the same text as Double.toString, so
                    // 116.397 stays "116.397".
                    amapUriBuilder.append(lat);
                    amapUriBuilder.append("&dlon=");
                    amapUriBuilder.append(lon);
                    amapUriBuilder.append("&dname=");
                    amapUriBuilder.append(Uri.encode(destName));
                    amapUriBuilder.append("&dev=0&t=0");
                    String amapUri = amapUriBuilder.toString();
                    // VIEW plus setPackage limits resolution to the chosen app, so no system
                    // chooser appears.
                    Intent amapIntent = new Intent("android.intent.action.VIEW");
                    amapIntent.setPackage("com.autonavi.minimap");
                    amapIntent.setData(Uri.parse(amapUri));
                    context.startActivity(amapIntent);
                    return;
                }
                return;
            case 1:
                if (PackageUtil.isAppEnabled(context, "com.baidu.BaiduMap")) {
                    // Baidu's link names gcj02 as the coordinate system and puts latitude before
                    // longitude.
                    String baiduUri = "baidumap://map/direction?mode=driving&coord_type=gcj02&destination=latlng:" + lat + "," + lon + "|name:" + Uri.encode(destName);
                    Intent baiduIntent = new Intent("android.intent.action.VIEW");
                    baiduIntent.setPackage("com.baidu.BaiduMap");
                    baiduIntent.setData(Uri.parse(baiduUri));
                    context.startActivity(baiduIntent);
                    return;
                }
                return;
            case 2:
                if (PackageUtil.isAppEnabled(context, "com.tencent.map")) {
                    StringBuilder tencentUriBuilder = new StringBuilder();
                    tencentUriBuilder.append("qqmap://map/routeplan?type=drive&policy=0&referer=");
                    tencentUriBuilder.append(Uri.encode(PackageUtil.getAppLabel(context, context.getPackageName())));
                    tencentUriBuilder.append("&to=");
                    tencentUriBuilder.append(Uri.encode(destName));
                    tencentUriBuilder.append("&tocoord=");
                    // Tencent's tocoord is latitude then longitude, joined by a comma, for example
                    // 31.23,121.47.
                    tencentUriBuilder.append(lat);
                    tencentUriBuilder.append(",");
                    tencentUriBuilder.append(lon);
                    String tencentUri = tencentUriBuilder.toString();
                    Intent tencentIntent = new Intent("android.intent.action.VIEW");
                    tencentIntent.setPackage("com.tencent.map");
                    tencentIntent.setData(Uri.parse(tencentUri));
                    context.startActivity(tencentIntent);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Dismissing or cancelling the sheet starts no app and reports nothing back.
     */
    @Override
    public final void onDismiss(String text) {
    }

    @Override
    public final void onCancel() {
    }
}
