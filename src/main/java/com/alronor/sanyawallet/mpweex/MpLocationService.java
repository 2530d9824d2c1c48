package com.alronor.sanyawallet.mpweex;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvabex.zq.adapter.LocationService;

/**
 * The mini programs' location source: the AMap location client, one fix or one per interval.
 */
public class MpLocationService implements LocationService {
    private AMapLocationClient client;

    @Override
    public void requestLocation(Context context, JSONObject params, boolean once, final LocationListener listener) {
        release(context);
        client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(once));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    listener.onLocationChanged(location);
                } else {
                    listener.onError(location.getErrorCode(), location.getErrorInfo());
                }
            }
        });
        client.startLocation();
    }

    @Override
    public void stopUpdates(Context context) {
        if (client != null) {
            client.stopLocation();
        }
    }

    @Override
    public void release(Context context) {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
