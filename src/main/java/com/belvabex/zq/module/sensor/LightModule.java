/*
 * Exposes the ambient light sensor to Weex script: get reports one reading and stops listening,
 * watch keeps reporting until clearWatch or destroy. The oneShot flag and callback stored by get
 * and watch are read in onSensorChanged to decide whether to unregister and whether the callback
 * is kept alive.
 */
package com.belvabex.zq.module.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.HashMap;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

public class LightModule extends WXSDKEngine.DestroyableModule implements SensorEventListener {
    private SensorManager sensorManager = null;
    private JSCallback callback = null;
    private boolean oneShot = false;

    @JSMethod
    public void get(JSCallback callback) {
        oneShot = true;
        this.callback = callback;
        startSensor();
    }

    @JSMethod
    public void watch(JSCallback callback) {
        oneShot = false;
        this.callback = callback;
        startSensor();
    }

    @JSMethod
    public void clearWatch() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            // Dropping the callback means any event still delivered is ignored, and oneShot goes
            // back to the get default.
            oneShot = true;
            callback = null;
        }
    }

    private void startSensor() {
        if (sensorManager==null){
            Context context = mWXSDKInstance.getContext();
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void destroy() {
        if (sensorManager != null) {
            // Only unregisters; the stored callback and oneShot are left as they were.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            if (oneShot){
                sensorManager.unregisterListener(this);
            }
            if (callback != null) {
                HashMap<String, Object> ret = new HashMap<String, Object>();
                ret.put("result", "ok");
                // For the light sensor values[0] is the illuminance in lux.
                ret.put("value", event.values[0]);
                if (oneShot) {
                    // invoke delivers a single result, while invokeAndKeepAlive keeps the script
                    // callback usable so watch can report again.
                    callback.invoke(ret);
                } else {
                    callback.invokeAndKeepAlive(ret);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    
}
