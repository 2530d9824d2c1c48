/*
 * Exposes device location and map navigation to Weex JavaScript. get delivers one fix and watch
 * delivers repeated fixes, both through the SDK-wide LocationService; results are shaped by
 * buildLocationResult, and failures arrive as {"result":"error"}. When fine and coarse location
 * permissions are not both held, the callback (and, for watch, the params) is parked in fields. An
 * EasyPermissions request is then raised with a code that tells the two calls apart, and
 * onPermissionsGranted resumes the matching call once the host forwards the result. navigation
 * lists the enabled map apps in an action sheet and hands the tap to MapNavigationListener.
 */
package com.belvabex.zq.module.geo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.ResourceIds;
import pub.devrel.easypermissions.EasyPermissions;
import com.belvabex.zq.adapter.LocationService;
import com.belvabex.zq.module.actionsheet.WXActionSheet;
import com.belvabex.zq.ui.WXAbstractActivity;
import com.belvabex.mpk.loader.PackageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.WXSDKManager;

public class WXGeoModule extends WXSDKEngine.DestroyableModule implements EasyPermissions.PermissionCallbacks {
    /**
     * Request codes let onPermissionsGranted tell a pending get (one fix, no params) from a
     * pending watch (stored params, continuous).
     */
    private static final int REQUEST_CODE_GET = 257;
    private static final int REQUEST_CODE_WATCH = 258;
    private static final String LON_KEY = "lon";
    private static final String LAT_KEY = "lat";
    private static final String NAME_KEY = "dname";
    /**
     * One slot shared by get and watch. A second request while permission is pending replaces the
     * first callback, and onPermissionsDenied reports to whichever one is stored.
     */
    private JSCallback callback;
    private JSONObject watchParams = null;
    /**
     * hasPermissions requires both entries, so holding coarse alone counts as missing.
     */
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @JSMethod(uiThread = true)
    public void get(final JSCallback callback) {
        if (EasyPermissions.hasPermissions(this.mWXSDKInstance.getContext(), PERMISSIONS)) {
            startLocation(null, callback, true);
        } else {
            this.callback = callback;
            // The instance context must be an AppCompatActivity here, or the cast throws
            // ClassCastException.
            EasyPermissions.requestPermissions((AppCompatActivity) mWXSDKInstance.getContext(),
                    mWXSDKInstance.getContext().getResources().getString(ResourceIds.StringRes.mpweex_geo_perms),
                    REQUEST_CODE_GET, PERMISSIONS);
        }
    }

    @JSMethod(uiThread = true)
    public void watch(JSONObject params, JSCallback callback) {
        // Updates already running are stopped first, even when this call then waits on permission.
        stopLocation();
        if (EasyPermissions.hasPermissions(this.mWXSDKInstance.getContext(), PERMISSIONS)) {
            startLocation(params, callback, false);
        } else {
            this.watchParams = params;
            this.callback = callback;
            EasyPermissions.requestPermissions((AppCompatActivity) mWXSDKInstance.getContext(),
                    mWXSDKInstance.getContext().getResources().getString(ResourceIds.StringRes.mpweex_geo_perms),
                    REQUEST_CODE_WATCH, PERMISSIONS);
        }
    }

    @JSMethod(uiThread = true)
    public void clearWatch() {
        stopLocation();
    }

    @JSMethod
    public void navigation(final JSONObject params, final JSCallback callback) {
        final Context context = this.mWXSDKInstance.getContext();
        // Missing keys fall back to 0.0 and "". Coordinates are read as any Number type, so a
        // non-numeric value fails here.
        double lon = getOrDefault(params, LON_KEY, (Number) 0.0).doubleValue();
        double lat = getOrDefault(params, LAT_KEY, (Number) 0.0).doubleValue();
        String name = getOrDefault(params, NAME_KEY, "");
        // The cast requires the instance context to be a WXAbstractActivity.
        WXActionSheet.ActionSheetBuilder builder = WXActionSheet.builder(
                (WXAbstractActivity) context);
        // Apps are added in Amap, Baidu, Tencent order and missing ones are skipped, so positions
        // shift; the listener therefore matches on the item text.
        if (PackageUtil.isAppEnabled(context, "com.autonavi.minimap")) {
            builder.addItem(0, context.getResources().getString(
                    ResourceIds.StringRes.mpweex_map_amap));
        }
        if (PackageUtil.isAppEnabled(context, "com.baidu.BaiduMap")) {
            builder.addItem(0, context.getResources().getString(
                    ResourceIds.StringRes.mpweex_map_baidu));
        }
        if (PackageUtil.isAppEnabled(context, "com.tencent.map")) {
            builder.addItem(0, context.getResources().getString(
                    ResourceIds.StringRes.mpweex_map_tencent));
        }
        // A null or empty item list means no map app is enabled. Only this path invokes the JS
        // callback, since the listener does not receive it.
        if ((builder.items != null ? builder.items.size() : 0) == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("result", "fail");
            map.put("message", "app not installed");
            callback.invoke(map);
        } else {
            // The type-1 cancel item is added only after at least one app, so the sheet is never
            // just a cancel button.
            builder.addItem(1, context.getResources().getString(
                    ResourceIds.StringRes.mpweex_cancel));
            builder.listener = new MapNavigationListener(this, context, lat, lon, name);
            builder.show();
        }
    }

    private void showMapChooser(final Context context, JSONObject params, JSCallback resultCallback) {
        // Here the defaults are Double, so a coordinate stored as an Integer passes getOrDefault
        // but throws ClassCastException when unboxed to double.
        double lon = getOrDefault(params, LON_KEY, 0.0d);
        double lat = getOrDefault(params, LAT_KEY, 0.0d);
        String name = getOrDefault(params, NAME_KEY, "");
        WXActionSheet.ActionSheetBuilder builder = WXActionSheet.builder((WXAbstractActivity) context);
        if (PackageUtil.isAppEnabled(context, "com.autonavi.minimap")) {
            builder.addItem(0, context.getResources().getString(ResourceIds.StringRes.mpweex_map_amap));
        }
        if (PackageUtil.isAppEnabled(context, "com.baidu.BaiduMap")) {
            builder.addItem(0, context.getResources().getString(ResourceIds.StringRes.mpweex_map_baidu));
        }
        if (PackageUtil.isAppEnabled(context, "com.tencent.map")) {
            builder.addItem(0, context.getResources().getString(ResourceIds.StringRes.mpweex_map_tencent));
        }
        int size = builder.items != null ? builder.items.size() : 0;
        if (size == 0) {
            Map hashMap = new HashMap();
            hashMap.put("result", "fail");
            hashMap.put("message", "app not installed");
            resultCallback.invoke(hashMap);
            return;
        }
        builder.addItem(1, context.getResources().getString(ResourceIds.StringRes.mpweex_cancel));
        builder.listener = new MapNavigationListener(this, context, lat, lon, name);
        builder.show();
    }

    /**
     * Speed, accuracy and bearing come from Location as floats. bearingAccuracyDegrees is added
     * only on API 26 (O) and above, where that getter exists.
     */
    private static HashMap<String, Object> buildLocationResult(Location location) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("result", "ok");
        hashMap.put("provider", location.getProvider());
        hashMap.put("latitude", Double.valueOf(location.getLatitude()));
        hashMap.put("longitude", Double.valueOf(location.getLongitude()));
        hashMap.put("speed", Float.valueOf(location.getSpeed()));
        hashMap.put("accuracy", Float.valueOf(location.getAccuracy()));
        hashMap.put("bearing", Float.valueOf(location.getBearing()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hashMap.put("bearingAccuracyDegrees", Float.valueOf(location.getBearingAccuracyDegrees()));
        }
        return hashMap;
    }

    @SuppressLint({"MissingPermission"})
    private void startLocation(JSONObject params, final JSCallback resultCallback, final boolean once) {
        LocationService service = WXSDKManager.getInstance().getLocationService();
        if (service != null) {
            // once is passed to the service too, and the listener below uses it again to choose
            // the callback style.
            service.requestLocation(mWXSDKInstance.getContext(), params, once, new LocationService.LocationListener() {
                @Override
                public final void onLocationChanged(Location location) {
                    // A one-shot result uses invoke, which releases the Weex callback, and then
                    // stops updates. A watch uses invokeAndKeepAlive so the same callback can
                    // receive each later fix.
                    if (once) {
                        if (resultCallback != null) {
                            resultCallback.invoke(buildLocationResult(location));
                        }
                        WXGeoModule.this.stopLocation();
                        return;
                    }
                    if (resultCallback != null) {
                        resultCallback.invokeAndKeepAlive(buildLocationResult(location));
                    }
                }

                @Override
                public final void onError(int code, String message) {
                    // Errors send only {"result":"error"}; the code and message are dropped, and
                    // invoke releases the callback even in watch mode.
                    if (resultCallback != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("result", "error");
                        resultCallback.invoke(hashMap);
                    }
                }
            });
            return;
        }
        // Reached only when no LocationService is registered with WXSDKManager.
        if (resultCallback != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("result", "error");
            resultCallback.invoke(hashMap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions dispatches the outcome back to onPermissionsGranted and
        // onPermissionsDenied on this module. The host activity must forward its result here for a
        // parked request to resume.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void stopLocation() {
        LocationService service = WXSDKManager.getInstance().getLocationService();
        if (service != null) {
            service.stopUpdates(mWXSDKInstance.getContext());
        }
    }

    @Override
    public void destroy() {
        // Updates are stopped before the service is released.
        stopLocation();
        LocationService service = WXSDKManager.getInstance().getLocationService();
        if (service != null) {
            service.release(mWXSDKInstance.getContext());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // EasyPermissions calls this with whatever subset was granted, so both permissions are
        // checked again. Example: with coarse granted and fine denied, nothing starts here, and
        // onPermissionsDenied reports the error.
        if (EasyPermissions.hasPermissions(this.mWXSDKInstance.getContext(), this.PERMISSIONS)) {
            if (requestCode == REQUEST_CODE_GET) {
                startLocation(null, this.callback, true);
            } else if (requestCode == REQUEST_CODE_WATCH) {
                startLocation(this.watchParams, this.callback, false);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Reports to the stored callback whatever the request code; neither the callback nor
        // watchParams is cleared.
        if (this.callback != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("result", "error");
            this.callback.invoke(hashMap);
        }
    }

    private static <T> T getOrDefault(Map<String, Object> map, String key, T defaultValue) {
        Object value = map.get(key);
        // The cast to T is unchecked, so a wrong type surfaces only where the caller uses the
        // value. A null map throws NullPointerException.
        return value == null ? defaultValue : (T) value;
    }
}
