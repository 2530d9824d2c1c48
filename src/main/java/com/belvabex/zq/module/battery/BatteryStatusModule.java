/*
 * Reads the current battery state on demand and returns it to JS as level and isPlugged; nothing
 * stays registered for later updates.
 */
package com.belvabex.zq.module.battery;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

/**
 * 电池信息模块
 */
public class BatteryStatusModule extends WXSDKEngine.DestroyableModule {

    @JSMethod(uiThread = true)
    public void status(JSCallback callback) {
        if (callback == null) {
            return;
        }
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver this only returns the last sticky ACTION_BATTERY_CHANGED intent.
        Intent batteryStatus = mWXSDKInstance.getContext().registerReceiver(null, ifilter);
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", batteryStatus.getIntExtra("level", 0));
        // plugged is 0 on battery power, so only a positive value counts as plugged, and the -1
        // default reads as false.
        params.put("isPlugged", batteryStatus.getIntExtra("plugged", -1) > 0);
        callback.invoke(params);
    }

    @Override
    public void destroy() {

    }
}
