/*
 * Shows charging stations on an AMap map around the user's position, and opens a bottom popup with
 * a station's details when its marker is tapped. onCreate binds views, sets up the map and starts
 * a single location fix. Whether the fix succeeds or fails, it leads to one pileGroup request,
 * which carries coordinates only when the fix succeeded. The reply fills stations, and
 * drawStations then works out distances, labels the nearest station and records each marker in
 * markerStations. onMarkerClick later reads markerStations to fill the shared, lazily built
 * PopupWindow. mapView is driven by the activity's lifecycle callbacks.
 */
package com.alronor.sanyawallet.ui.electric;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.OrderRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.OrderResponse;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.CoordinateTransform;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图找桩
 */


public class MapFindElectricActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until that call and every map setup
     * step has to come after it.
     */
    @BindView(R.id.mapView)
    TextureMapView mapView;
    /**
     * Obtained from mapView in initMap; onMarkerClick checks it for null before looking up a
     * station.
     */
    private AMap aMap;
    private MyLocationStyle locationStyle;
    private MarkerOptions markerOptions;
    /**
     * Markers are only added to this list, never removed.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<OrderResponse.Station> stations;
    private LocationHelper2 locationHelper;
    /**
     * Set only when the location fix succeeds. While it is null, requests go out without
     * coordinates and no nearest station is chosen.
     */
    private LatLng currentLatLng;
    /**
     * Maps each marker back to the station it was drawn for, so that a marker tap can find the
     * station to show.
     */
    private Map<Marker, OrderResponse.Station> markerStations = new HashMap<>();
    /**
     * Created on the first marker tap and reused for every later station; only its texts, image
     * and click listeners change per station.
     */
    private PopupWindow popupWindow;
    /**
     * Built together with the popup and replayed on its content view each time the popup is shown.
     */
    private TranslateAnimation slideAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_find_electirc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupTitle();
        initMap(savedInstanceState);
    }

    private void setupTitle() {
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("地图找桩");
    }

    private void initMap(Bundle savedInstanceState) {
        // The saved state is forwarded before getMap is called. onResume, onPause,
        // onSaveInstanceState and onDestroy continue forwarding the lifecycle to the map view.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(true);
        aMap.showIndoorMap(true);
        // Taps on markers come back to onMarkerClick.
        aMap.setOnMarkerClickListener(this);
        UiSettings uiSettings = aMap.getUiSettings();

        uiSettings.setZoomPosition(1);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // Runs last because it uses aMap, which getMap set above.
        initLocation();

    }

    private void initLocation() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.radius(5000);
        aMap.addCircle(circleOptions);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        aMap.getMyLocation();
        // A separate one-shot locator; its result, not the map's own location display, supplies
        // currentLatLng.
        locationHelper = new LocationHelper2();
        locationHelper.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel model) {
                currentLatLng = new LatLng(model.getLatitue(), model.getLongitude());
                // Both outcomes request stations, so the map fills even without a fix; only the
                // request's coordinates differ.
                requestStations();
            }

            @Override
            public void onLocationFailure(String msg) {
                requestStations();
            }
        });
        locationHelper.startOnceLocation();
    }

    /**
     * Builds a pileGroup request with an empty page and key, map set to "1", and longitude and
     * latitude as strings when a fix exists. On success the station list is stored and drawn; on
     * error the message is toasted and the map stays without station markers.
     */
    private void requestStations() {
        OrderRequest request = new OrderRequest();
        request.setPage("");
        request.setKey("");
        request.setMap("1");
        if (currentLatLng != null) {
            request.setLng(currentLatLng.longitude + "");
            request.setLat(currentLatLng.latitude + "");
        }
        WalletRequests.pileGroup(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                // Replaces the list that drawStations iterates; a null list leaves the map without
                // markers.
                stations = ((OrderResponse) apiResponse.getData()).getStation_list();
                drawStations();
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(MapFindElectricActivity.this, message,
                        Toast.LENGTH_LONG);
            }
        }, this));
    }

    /**
     * 画充电桩标记
     */
    private void drawStations() {
        // A null station list draws nothing.
        if (stations != null) {
            //本地计算最近的桩
            OrderResponse.Station nearestStation = null;
            // Distances and the nearest station are worked out only with a known position;
            // otherwise every marker is drawn without a label.
            if (currentLatLng != null) {

                for (int i = 0; i < stations.size(); i++) {
                    OrderResponse.Station station = stations.get(i);
                    // Station coordinates arrive as strings. They are parsed and passed through
                    // bd09ToGcj02, whose two-element result is read as latitude then longitude
                    // before being measured against the fix.
                    double[] latlng = CoordinateTransform.bd09ToGcj02(Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()));
                    LatLng point = new LatLng(latlng[0], latlng[1]);
                    // calculateLineDistance gives metres, which are stored on the station so the
                    // popup can show them later.
                    float distance = AMapUtils.calculateLineDistance(currentLatLng, point);
                    station.setDistance(distance);
                    stations.set(i, station);
                }

                // Linear minimum search. The comparison is strict, so among equal distances the
                // earlier station wins; an empty list leaves nearestStation null.
                for (int i = 0; i < stations.size(); i++) {
                    OrderResponse.Station station = stations.get(i);
                    if (i == 0) {
                        nearestStation = station;
                    } else {
                        if (nearestStation.getDistance() > station.getDistance()) {
                            nearestStation = station;
                        }
                    }
                }
            }

            for (OrderResponse.Station stationListBean : stations) {
                // The same conversion is repeated for drawing, because the first pass runs only
                // when a position is known.
                double[] latlng = CoordinateTransform.bd09ToGcj02(Double.parseDouble(stationListBean.getLatitude()), Double.parseDouble(stationListBean.getLongitude()));
                LatLng point = new LatLng(latlng[0], latlng[1]);
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_tag))
                        .position(point)
                        .draggable(true);
                Marker marker;
                // The nearest station is matched by id, so any station sharing that id also gets
                // the label.
                if (nearestStation != null && nearestStation.getId().equals(stationListBean.getId())) {
                    markerOptions.snippet(nearestStation.getDistance() + "km离您最近");
                    // The distance is in metres. For example, 1534.2 becomes "1.53km离您最近", while
                    // 820.456 stays in metres as "820.46m离您最近".
                    if (nearestStation.getDistance() >= 1000) {
                        markerOptions.snippet(String.format("%.2f%s", nearestStation.getDistance() / 1000d, "km离您最近"));
                    } else {
                        markerOptions.snippet(String.format("%.2f%s", nearestStation.getDistance(), "m离您最近"));
                    }
                    marker = aMap.addMarker(markerOptions);
                    // Only the nearest station's marker opens its info window at draw time.
                    marker.showInfoWindow();
                } else {
                    marker = aMap.addMarker(markerOptions);
                }
                marker.setDraggable(false);
                markers.add(marker);
                // This entry is what lets onMarkerClick find the station for a tapped marker.
                markerStations.put(marker, stationListBean);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down, so its window does not outlive
        // the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        // The locator exists only if initLocation reached the point of creating it.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        mapView.onDestroy();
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
    public boolean onMarkerClick(Marker marker) {
        // Only markers recorded by drawStations open the popup.
        if (aMap != null) {
            OrderResponse.Station stationListBean = markerStations.get(marker);
            if (stationListBean != null) {
                showStationPopup(stationListBean);
            }
        }
        // Returning false leaves the map's own marker click handling in place after the popup
        // opens.
        return false;
    }

    /**
     * 弹出充电桩详情框
     *
     * @param station 充电站
     */
    private void showStationPopup(final OrderResponse.Station station) {
        // The first call inflates map_electric and wires dismissal to restoreWindow. It also makes
        // the popup focusable and closable by outside touches, setting a background drawable
        // alongside the outside-touch flag, which PopupWindow relies on to dismiss on outside
        // taps.
        if (popupWindow == null) {
            View view = View.inflate(this, R.layout.map_electric, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    restoreWindow();
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Slides vertically from one parent height below (Y 1) to its resting place (Y 0),
            // with no horizontal movement, over 200 ms with acceleration.
            slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f);

            slideAnimation.setInterpolator(new AccelerateInterpolator());
            slideAnimation.setDuration(200);
        }
        // Views are looked up on every call because the one content view is reused for each
        // station.
        View view = popupWindow.getContentView();
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        TextView tvFree = view.findViewById(R.id.tvFree);
        TextView tvAll = view.findViewById(R.id.tvAll);
        final TextView distance = view.findViewById(R.id.tvDistance);
        TextView tvDetail = view.findViewById(R.id.tv_detail);
        ImageView imageView = view.findViewById(R.id.img);
        ImageView img_nav = view.findViewById(R.id.img_nav);


        tvName.setText(station.getStation_name());
        tvAddress.setText(station.getProvince() + " " + station.getCity() + " " + station.getDistrict());
        tvFree.setText("空闲" + station.getFree_num() + "个");
        tvAll.setText("共" + station.getTotal_num() + "个");
        com.bumptech.glide.Glide.with(this)
                .load(station.getStation_img())
                .placeholder(R.mipmap.electric)
                .into(imageView);
        // The distance is in metres, set by drawStations, and follows the same formatting rule as
        // the marker label: 2500 shows "2.50km" and 640 shows "640.00m".
        distance.setText(station.getDistance() + "km");
        if (station.getDistance() >= 1000) {
            distance.setText(String.format("%.2f%s", station.getDistance() / 1000d, "km"));
        } else {
            distance.setText(String.format("%.2f%s", station.getDistance(), "m"));
        }
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // The text shown at click time is passed along, so the detail screen receives the
                // already formatted distance.
                String dis = distance.getText().toString();
                Intent intent = new Intent(MapFindElectricActivity.this, ElectricDetailActivity.class);
                intent.putExtra("stationListBean", station);
                intent.putExtra("distance", dis);
                startActivity(intent);
            }
        });
        img_nav.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Choice index 0 calls navigateBaidu and any other index calls navigateGaode. Both
                // receive the station's own string coordinates parsed to doubles, without the map
                // conversion.
                CharSequence[] navs = {getString(R.string.baidu_map), getString(R.string.gaode_map)};
                ChoiceDialog.show(MapFindElectricActivity.this, getString(R.string.select_nav), navs,
                        new ChoiceDialog.ChoiceListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                AppNavigator navigator = new AppNavigator();
                                if (which == 0) {
                                    navigator.navigateBaidu(MapFindElectricActivity.this,
                                            Double.parseDouble(station.getLatitude()),
                                            Double.parseDouble(station.getLongitude()));
                                } else {
                                    navigator.navigateGaode(MapFindElectricActivity.this,
                                            Double.parseDouble(station.getLatitude()),
                                            Double.parseDouble(station.getLongitude()));
                                }
                            }
                        });
            }
        });
        // A popup already open for another station is closed first, so it can be shown again with
        // the new content.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            restoreWindow();
        }
        // Anchored to the map view at bottom centre, full width.
        popupWindow.showAtLocation((View) findViewById(R.id.mapView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Started after showing, so the slide plays on every tap, not only the first.
        view.startAnimation(slideAnimation);
    }

    private void dimWindow() {//设置窗口虚化
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }

    /**
     * Runs from the popup's dismiss listener, resetting the window alpha to 1.
     */
    private void restoreWindow() {//恢复窗口不透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }
}
