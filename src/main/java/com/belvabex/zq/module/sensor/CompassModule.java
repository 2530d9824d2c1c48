/*
 * Computes a compass heading in degrees from the accelerometer and magnetometer and reports it to
 * Weex script, once through get or repeatedly through watch. startSensor clears the cached
 * readings and registers this object with both sensors. onSensorChanged caches the latest array
 * from each and, once both are present, derives the azimuth and invokes the stored callback. The
 * oneShot flag and callback decide whether the listener is removed and the callback kept alive.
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

public class CompassModule extends WXSDKEngine.DestroyableModule implements SensorEventListener {
    private SensorManager sensorManager = null;
    /**
     * A heading needs both readings, so each stays null until its sensor has reported since the
     * last startSensor.
     */
    private float[] accelerometerValues = null;
    private float[] magnetometerValues = null;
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
            oneShot = true;
            callback = null;
        }
    }

    private void startSensor() {
        // Cleared so a new request waits for fresh readings from both sensors instead of reusing
        // ones from an earlier request.
        accelerometerValues = null;
        magnetometerValues = null;
        if (sensorManager==null){
            Context context = mWXSDKInstance.getContext();
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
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
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = event.values;
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values;
        }

        // Until both sensors have reported, events only update the cache and nothing reaches the
        // callback.
        if (magnetometerValues == null || accelerometerValues == null) return;

        float[] values = new float[3];
        float[] rotate = new float[9];
        // Inclination is not needed, so null is passed; getOrientation then puts the azimuth, in
        // radians from -π to π, into values[0].
        SensorManager.getRotationMatrix(rotate, null, accelerometerValues, magnetometerValues);
        SensorManager.getOrientation(rotate, values);

        //弧度转换为度
        values[0] = (float) Math.toDegrees(values[0]);
        // Shifts negative angles into the 0 to 360 range, for example -90 becomes 270.
        if (values[0] < 0) {
            values[0]  = values[0] + 360;
        }
        
        if (oneShot){
            // One unregister call removes the listener from both sensors at once.
            sensorManager.unregisterListener(this);
        }
        if (callback != null) {
            HashMap<String, Object> ret = new HashMap<String, Object>();
            ret.put("result", "ok");
            ret.put("heading", values[0]);
            if (oneShot) {
                callback.invoke(ret);
            } else {
                callback.invokeAndKeepAlive(ret);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
