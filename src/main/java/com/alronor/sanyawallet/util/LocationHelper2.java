/*
 * Obtains device positions through the AMap location SDK and reports them as PositionModel
 * objects. The constructor configures one option object (network before GPS, high accuracy, 30 s
 * HTTP timeout, 5 s interval, address wanted) and registers this instance as the listener. The
 * start methods set the one-shot flag on that shared option, apply it and start. Each result
 * arrives in onLocationChanged and goes to the callback, which must be set before starting.
 */
package com.alronor.sanyawallet.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PositionModel;
import com.lms.support.log.AppLogger;

public class LocationHelper2 implements AMapLocationListener {
    private AMapLocationClient locationClient;
    /**
     * One option object shared by both start methods; each start rewrites its once flag before
     * applying it.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    public LocationHelper2() {
        locationClient = new AMapLocationClient(App.getContext());
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(5000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationListener(this);
    }


    /**
     * The client uses the changed option only after setLocationOption, so the flag is set, applied
     * and then started in that order.
     */
    public void startOnceLocation() {
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void startLocation() {
        locationOption.setOnceLocation(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void destroy() {
        if (locationClient!=null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulled after onDestroy so stopLocation and destroy can be called again without touching
        // the released client.
        locationClient = null;

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            AppLogger.getInstance().d(amapLocation.toString());
            // Only error code 0 counts as success; any other code forwards the SDK's error text.
            if (amapLocation.getErrorCode() == 0) {
                PositionModel position = new PositionModel();
                position.setLatitue(amapLocation.getLatitude());
                position.setCity(amapLocation.getCity());
                position.setLongitude(amapLocation.getLongitude());
                String address = amapLocation.getAddress();
                //地址只要市区及以后的
                position.setAddress(address.substring(address.indexOf("市") + 1, address.length()));
                callback.onLocationSuccess(position);
            } else {
                callback.onLocationFailure(amapLocation.getErrorInfo());
            }
        } else {
            // A null location is reported as a no-network failure using the app's string resource.
            callback.onLocationFailure(App.getContext().getString(R.string.no_network));
        }
    }

    /**
     * Must be set with setCallback before a result arrives, since every branch of
     * onLocationChanged calls it.
     */
    private LocationCallback callback;

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public interface LocationCallback {
        void onLocationSuccess(PositionModel model);

        void onLocationFailure(String text);
    }
}
