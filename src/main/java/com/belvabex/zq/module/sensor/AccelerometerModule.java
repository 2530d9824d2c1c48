/*
 * Exposes the device accelerometer to Weex script: get reports one reading and stops, watch keeps
 * reporting until clearWatch or destroy. Both store the script callback and the oneShot flag, then
 * startSensor registers this object as listener. onSensorChanged reads those two fields to decide
 * whether to unregister and how to invoke the callback.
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

public class AccelerometerModule extends WXSDKEngine.DestroyableModule implements SensorEventListener {
    private SensorManager sensorManager = null;
    private JSCallback callback = null;
    /**
     * True means the next reading ends the request: the listener is removed and the callback is
     * invoked once rather than kept alive.
     */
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
            // Returns to the get-style default and drops the callback, so later events report
            // nothing until get or watch stores a new one.
            oneShot = true;
            callback = null;
        }
    }

    private void startSensor() {
        if (sensorManager==null){
            // Fetched lazily from the Weex instance's context on first use, then reused for every
            // later registration.
            Context context = mWXSDKInstance.getContext();
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void destroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Unregistering before reporting makes get stop the sensor after its first accepted
            // reading.
            if (oneShot){
                sensorManager.unregisterListener(this);
            }
            if (callback != null) {
                HashMap<String, Object> ret = new HashMap<String, Object>();
                ret.put("result", "ok");
                ret.put("x", event.values[0]);
                ret.put("y", event.values[1]);
                ret.put("z", event.values[2]);
                if (oneShot) {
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
