/*
 * Shows an AMap map with the live traffic layer and the device's location dot, and keeps the
 * camera following the user. onCreate sends a message through the base activity's handler to
 * center a fixed starting coordinate at zoom 15. Each location update posts another such message
 * three seconds later. handleMessage applies these messages only while the activity is resumed.
 * The MapView receives each lifecycle call from the activity, and onDestroy detaches the listener
 * and drops pending camera messages before destroying the map.
 */
package com.alronor.sanyawallet.ui.life;

import android.location.Location;
import android.os.Bundle;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class AMapTrafficActivity extends BaseActivity {
    AMap aMap;
    @BindView(R.id.map)
    MapView mapView;
    /**
     * What code for camera-move messages; the obj of each such message is the target LatLng.
     */
    private static final int moveCameraWhat = 1;

    @Override
    public void handleMessage(Message msg) {
        // Messages arriving while the activity is paused are dropped rather than applied, so the
        // camera is moved only on a visible map; `resumed` comes from BaseActivity.
        if (!resumed) {
            return;
        }
        switch (msg.what) {
            case moveCameraWhat:
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) msg.obj, 15));
                break;
            default:
                // Any other what code is left to BaseActivity's handling.
                super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.life_service_traffic);
        // The saved state is forwarded to the MapView before its map is read, so the view can
        // restore itself.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setTrafficEnabled(true);// 显示实时交通状况
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);
        // Immediate move to a fixed starting coordinate, so the map has a center before the first
        // location fix arrives.
        Message msg = getHandler().obtainMessage(moveCameraWhat, new LatLng(18.253058, 109.511708));
        getHandler().sendMessage(msg);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Message msg = getHandler().obtainMessage(moveCameraWhat, new LatLng(location.getLatitude(), location.getLongitude()));
                // Each fix schedules its own move 3000 ms later; several fixes within that window
                // each queue a move, and they are applied in order.
                getHandler().sendMessageDelayed(msg, 3000);
            }
        });

        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(true);
        settings.setMyLocationButtonEnabled(true);
        settings.setScaleControlsEnabled(true);
        settings.setLogoPosition(0);


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_amap_traffic;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener first stops new camera messages from being queued, and removing
        // moveCameraWhat then drops those still pending, so none reach the map after onDestroy.
        aMap.setOnMyLocationChangeListener(null);
        getHandler().removeMessages(moveCameraWhat);
        mapView.onDestroy();
    }

}
