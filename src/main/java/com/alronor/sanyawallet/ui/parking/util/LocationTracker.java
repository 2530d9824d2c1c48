package com.alronor.sanyawallet.ui.parking.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Continuous high-accuracy location fixes for the parking screens, delivered to one listener.
 * The listener may be set before or after start; it is read when each fix arrives.
 */
public class LocationTracker implements AMapLocationListener {

    private AMapLocationClient client;
    private AMapLocationListener listener;

    public LocationTracker(Context context) {
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(false);
        option.setInterval(5000);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    public void setListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationListener(AMapLocationListener listener) {
        setListener(listener);
    }

    public void start() {
        if (client != null) {
            client.startLocation();
        }
    }

    public void start(AMapLocationListener listener) {
        setListener(listener);
        start();
    }

    public void startLocation() {
        start();
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void stopLocation() {
        stop();
    }

    public void destroy() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        listener = null;
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
