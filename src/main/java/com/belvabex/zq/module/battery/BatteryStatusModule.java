package com.belvabex.zq.module.battery;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.c.b_2;
import org.apache.weex.c_2;

/**
 * 电池信息模块
 */
public class BatteryStatusModule extends c_2.a_2 {

    @b_2(a = true)
    public void status(JSCallback callback) {
        if (callback == null) {
            return;
        }
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver only reads the last sticky battery broadcast, so nothing stays
        // registered for destroy to undo.
        Intent batteryStatus = mWXSDKInstance.H().registerReceiver(null, ifilter);
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", batteryStatus.getIntExtra("level", 0));
        // Zero means battery power and a missing extra becomes -1, so both read as not plugged.
        params.put("isPlugged", batteryStatus.getIntExtra("plugged", -1) > 0);
        callback.invoke(params);
    }

    @Override
    public void destroy() {

    }
}
