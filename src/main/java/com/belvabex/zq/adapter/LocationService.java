package com.belvabex.zq.adapter;

import android.content.Context;
import android.location.Location;

import com.alibaba.fastjson.JSONObject;

/**
 * Host location source for the geo module.
 */
public interface LocationService {
    /** Starts fixes for listener; with once set, a single fix is wanted. */
    void requestLocation(Context context, JSONObject params, boolean once, LocationListener listener);

    void stopUpdates(Context context);

    void release(Context context);

    interface LocationListener {
        void onLocationChanged(Location location);

        void onError(int code, String message);
    }
}
