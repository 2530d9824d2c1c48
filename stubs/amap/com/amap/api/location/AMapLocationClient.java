// Stand-in for the AMap location client: answers with the device reading from setting amap.location ("lat,lng[,city[,address[,citycode]]]").
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.stub.StubSettings;

public class AMapLocationClient {
    /** Name of the setting (Java system property, or Android property debug.amap.location) holding the reading. */
    public static final String SETTING = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;
    private int generation;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option.clone();
    }

    /** Delivers one fix on the main looper, then (unless once-location) one per interval until stopLocation. */
    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        final int gen = ++generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || gen != generation) {
                    return;
                }
                AMapLocation fix = readLocation();
                boolean once = option.isOnceLocation();
                if (once) {
                    started = false;
                }
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
                if (!once && started && gen == generation) {
                    handler.postDelayed(this, option.getInterval());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
        generation++;
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    /** Reads the current device reading from the setting; an unset or malformed value gives an error fix. */
    public static AMapLocation readLocation() {
        AMapLocation fix = new AMapLocation("lbs");
        String value = StubSettings.get(SETTING, null);
        String[] parts = value == null ? new String[0] : value.split(",", 5);
        try {
            if (parts.length < 2) {
                throw new NumberFormatException("no reading");
            }
            fix.setLatitude(Double.parseDouble(parts[0].trim()));
            fix.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            fix.setErrorInfo("no location reading: setting " + SETTING + " is " + (value == null ? "unset" : "malformed"));
            return fix;
        }
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        if (parts.length > 2) {
            fix.setCity(parts[2].trim());
        }
        if (parts.length > 3) {
            fix.setAddress(parts[3].trim());
        }
        if (parts.length > 4) {
            fix.setCityCode(parts[4].trim());
        }
        return fix;
    }
}
