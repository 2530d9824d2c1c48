/*
 * Wraps LocationManager to get the device position from the network provider, or from GPS when
 * network is not enabled, and hands each update to a LocationCallback. A caller constructs it with
 * a Context, sets the callback and optionally single-update mode, then calls startLocating;
 * updates then arrive through the listener field until stopLocating removes it. The latest
 * position is kept in lastLocation, which is seeded from the last known location at start and read
 * through getLastLocation.
 */
package com.alronor.sanyawallet.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.R;

import java.util.List;

/**
 * 定位辅助类 - 封装系统定位管理器的使用
 */
public class LocationHelper {
    public static String TAG = "AndroidApiLocationUtil";

    private volatile static LocationHelper instance = null;

    private LocationManager locationManager;
    private String provider;
    private Context context;
    private Location lastLocation;
    private boolean singleUpdate;
    private LocationCallback callback;

    LocationListener locationListener = new LocationListener() {

        // 实现位置改变的回调
        @Override
        public void onLocationChanged(Location location) {
            // In single-update mode the listener is removed on the first update, before the
            // callback runs, so only one location is delivered.
            if (singleUpdate) {
                stopLocating();
            }
            if (location != null) {
                location.getAccuracy();
                // 更新显示当前位置信息
                updateLocation(location);
                // The callback is used without a null check, so setCallback has to be called
                // before startLocating.
                callback.onLocation(location);
            } else {
                callback.onError(App.getContext().getString(R.string.no_network));
            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Context context) {

        this.context = context;

    }

    /**
     * Returns silently, without calling the callback, when no provider is enabled or when neither
     * fine nor coarse location permission is granted.
     */
    public void startLocating() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // The network provider wins whenever it is enabled, so GPS is used only when network is
        // not.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            Log.d(TAG, "如果是网络定位");
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS定位
            Log.d(TAG, "如果是GPS定位");
            provider = LocationManager.GPS_PROVIDER;
        } else {
            // 当没有可用的位置提供器时直接返回
            Log.d(TAG, "没有可用的位置提供器");
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A cached position fills lastLocation right away but is not sent to the callback.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            // 记录当前设备的位置信息
            updateLocation(location);
        }
        // A minimum time of 0 and a minimum distance of 0 request every update the provider
        // delivers.
        locationManager.requestLocationUpdates(provider, 0, 0, locationListener); // 监视地理位置变化
    }

    private void updateLocation(Location location) {
        lastLocation = location;
        String currentPosition = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
        Log.d(TAG, currentPosition);
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Has no effect until startLocating has obtained the LocationManager.
     */
    public void stopLocating() {
        if (locationManager != null) {
            instance = null;
            locationManager.removeUpdates(locationListener);
        }
    }


    /**
     * The flag is read only when an update arrives, so it can be changed while locating is
     * running.
     */
    public void setSingleUpdate(boolean singleUpdate) {
        this.singleUpdate = singleUpdate;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public interface LocationCallback {
        void onLocation(Location location);

        void onError(String message);
    }

}
