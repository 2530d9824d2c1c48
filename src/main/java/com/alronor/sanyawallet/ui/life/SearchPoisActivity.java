/*
 * Shows nearby service points on a map above a paged list and lets the user call or navigate to
 * one; only the garage and transference types ever send a request. A one-shot location fix moves
 * the camera and starts the first search, and later camera stops, pull-to-refresh, load-more and
 * keyword search all go through searchPois. Results come back as messages to resultHandler, which
 * routes them by code to a parser that rebuilds the pins and fills the adapter. The search state
 * is shared across these callbacks: pageIndex, poiKeyword, cameraLatLng and cameraMoveCount.
 * Tapping a pin records the selected item, which the call and navigation buttons then read.
 */
package com.alronor.sanyawallet.ui.life;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lms.support.log.AppLogger;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.GarageBean;
import com.alronor.sanyawallet.model.GarageResult;
import com.alronor.sanyawallet.model.TransferBean;
import com.alronor.sanyawallet.model.TransferResult;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.BusLineUtils;
import com.alronor.sanyawallet.util.Base64Codec;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map location source and as the listener for location, map taps, marker taps,
 * refresh and load-more, so each of those events ends up in searchPois or in the detail panel.
 */
public class SearchPoisActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , AMapLocationListener, AMap.OnMapClickListener
        , AMap.OnMarkerClickListener, LocationSource
        , Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView_searchPois)
    RecyclerView recyclerViewSearchPois;

    @BindView(R.id.fm_layout)
    FrameLayout fmLayout;
    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.poiDetail)
    LinearLayout poiDetail;

    /**
     * Rebuilt for each pin in addPoiMarker; it is not reused between pins.
     */
    private MarkerOptions markerOptions;
    /**
     * Holds the pin most recently added by addPoiMarker, and then the pin last tapped in
     * onMarkerClick.
     */
    private Marker clickedMarker;
    /**
     * Pin held at the screen centre from map load onward; it bounces after each camera stop and
     * gives animateCenterMarker the search centre.
     */
    private Marker centerMarker;
    /**
     * Result pins owned by this screen, so that clearPoiMarkers can remove them when a page-0
     * result arrives.
     */
    private List<Marker> poiMarkers = new ArrayList<Marker>();

    private AMap aMap;
    private MyLocationStyle locationStyle;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Only one of the two adapters is created, chosen by serviceType; for the other types neither
     * exists.
     */
    private SearchPoisAdapter garageAdapter;
    private TransferenceAdapter transferenceAdapter;
    /**
     * Each response replaces these lists with just that page; the adapter holds the list built up
     * over several pages.
     */
    private List<GarageBean> garageList = new ArrayList<GarageBean>();
    private List<TransferBean> transferList = new ArrayList<TransferBean>();

    /**
     * Read from the "type" intent extra, with TYPE_SCHOOL as the default; it picks the title, the
     * keyword, the adapter and the endpoint.
     */
    private int serviceType;
    /**
     * Service type codes; only TYPE_GARAGE and TYPE_TRANSFERENCE have an adapter and an endpoint
     * in searchPois.
     */
    public static final int TYPE_SCHOOL = 1,//"驾校";
            TYPE_GARAGE = 2,//"维修";
            TYPE_PETROL = 3,//"加油站";
            TYPE_SCENIC = 4,//"景点";
            TYPE_SUPER_MARKET = 5,//"超市";
            TYPE_TRANSFERENCE = 6;

    private UiSettings uiSettings;

    /**
     * Zero-based page sent as "page". Load-more increments it; refresh, keyword search and
     * camera-triggered searches reset it to 0; a failed request (code 3000) decrements it.
     */
    private int pageIndex = 0;
    /**
     * Sent as "name". onCreate overrides it for the garage and transference types, and
     * searchByKeyword replaces it with user input.
     */
    private String poiKeyword = "维修厂";

    /**
     * Target of the last camera stop, copied into cameraLatLng.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Search centre used by refresh, load-more and keyword search. It stays null until the first
     * camera stop.
     */
    private LatLng cameraLatLng = null;
    /**
     * Last successful location fix; onLocationClick returns the camera here.
     */
    private LatLng myLatLng = null;

    @BindView(R.id.telBtn)
    ImageButton telBtn;
    @BindView(R.id.naviBtn)
    ImageButton naviBtn;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.addressTxt)
    TextView addressTxt;
    private String keyword = "";
    /**
     * Counts camera stops. A stop starts a search only once the count exceeds 2, and results
     * recentre the camera only while it is at most 1; searchByKeyword resets it to 0.
     */
    private int cameraMoveCount = 0;

    @BindView(R.id.keyWord)
    EditText searchText;

    /**
     * A new helper is created on each tap of the call button.
     */
    PermissionHelper permissionHelper;
    /**
     * Item from the last pin tap; the call and navigation buttons read its phone and coordinates.
     */
    private GarageBean selectedGarage;
    private TransferBean selectedTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this);
        // A missing extra gives TYPE_SCHOOL, which has no adapter and sends no request.
        serviceType = getIntent().getIntExtra("type", TYPE_SCHOOL);
        getLeftButton().setText(R.string.icon_zuojiantou);
        hideKeyboard();
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.guide1));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerViewSearchPois.setHasFixedSize(true);
        recyclerViewSearchPois.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerViewSearchPois.addItemDecoration(decoration);

        // Sets the title. The garage type also uses the title string as the keyword, the
        // transference type sets a fixed keyword, and every other type keeps the field's default.
        switch (serviceType) {
            case TYPE_SCHOOL:
                getTitleText().setText(R.string.life_service_school);
                break;
            case TYPE_GARAGE:
                getTitleText().setText(R.string.life_service_garage);
                poiKeyword = getString(R.string.life_service_garage);
                break;
            case TYPE_PETROL:
                getTitleText().setText(R.string.life_service_petrol);
                break;
            case TYPE_SCENIC:
                getTitleText().setText(R.string.life_service_scenic);
                break;
            case TYPE_SUPER_MARKET:
                getTitleText().setText(R.string.life_service_super_market);
                break;
            case TYPE_TRANSFERENCE:
                getTitleText().setText(R.string.life_service_transference);
                poiKeyword = "示例商户";
                break;
        }

        // MapView needs the saved state before getMap is called; its resume, pause and destroy are
        // forwarded in the lifecycle methods below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        locationStyle = new MyLocationStyle();
        uiSettings = aMap.getUiSettings();
        // Transparent stroke and fill hide the accuracy circle. This location type rotates the dot
        // without recentering the camera, so onLocationChanged moves the camera itself.
        locationStyle.interval(1000);
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        locationStyle
                .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);

        aMap.setMyLocationStyle(locationStyle);
        // With this screen as the location source, enabling the location layer makes the map call
        // activate(), which starts the one-shot fix.
        aMap.setLocationSource(this);// 设置定位资源
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        locationStyle.showMyLocation(true);// 如果不设置showMyLocation，地图上不会显示定位标记。

        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);//设置地图缩放按钮是否显示

        // Zoom 16 is also the level used by every later camera move here.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        // A negative bottom margin pushes the map logo down past the bottom edge.
        uiSettings.setLogoBottomMargin(-40);

        recyclerViewSearchPois.setHasFixedSize(true);
        recyclerViewSearchPois.setLayoutManager(new LinearLayoutManager(this));
        // The adapter only asks for more pages once the first page fills the list;
        // setOnLoadMoreListener routes those requests to onLoadMoreRequested.
        if (serviceType == TYPE_GARAGE) {
            garageAdapter = new SearchPoisAdapter(garageList);
            garageAdapter.disableLoadMoreIfNotFullPage(recyclerViewSearchPois);
            recyclerViewSearchPois.setAdapter(garageAdapter);
            garageAdapter.setOnLoadMoreListener(this, recyclerViewSearchPois);

        } else if (serviceType == TYPE_TRANSFERENCE) {
            transferenceAdapter = new TransferenceAdapter(transferList);
            transferenceAdapter.disableLoadMoreIfNotFullPage(recyclerViewSearchPois);
            recyclerViewSearchPois.setAdapter(transferenceAdapter);
            transferenceAdapter.setOnLoadMoreListener(this, recyclerViewSearchPois);

        }


        // Only the finished move matters: it updates the search centre, may start a new search and
        // bounces the centre pin.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // For example, on the third stop the count becomes 3 and 3 > 2, so pageIndex goes
                // back to 0 and page 0 is requested around the new target; on the first two stops
                // only the pin bounces.
                cameraMoveCount++;
                LatLng latLng = cameraPosition.target;
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                cameraLatLng = new LatLng(latitude, longitude);
                if (cameraMoveCount > 2) {
                    pageIndex = 0;
                    searchPois(cameraLatLng, poiKeyword);
                }

                // Runs on every stop whether or not a search started; it also resets cameraLatLng
                // from the centre pin.
                animateCenterMarker();
            }
        });

        // Removes any earlier centre pin before adding one, so at most one centre pin exists after
        // the map loads.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (centerMarker != null) {
                    centerMarker.remove();
                }
                addCenterMarker();
            }
        });
    }

    /**
     * Sends the page, keyword and coordinates as strings. The garage type posts to its endpoint
     * with reply code 1000 and the transference type with 1001; both share the failure code 3000,
     * which resultHandler switches on. Other types build the object but send nothing.
     */
    private void searchPois(LatLng latLng, String keyword) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("page", pageIndex + "");
            requestData.put("name", keyword);
            requestData.put("lat", latLng.latitude + "");
            requestData.put("lng", latLng.longitude + "");
            if (serviceType == TYPE_GARAGE || serviceType == TYPE_TRANSFERENCE) {
                // The loading dialog is shown only for the two types that send a request;
                // resultHandler dismisses it on any reply.
                LoadingDialog.show(this);
            }
            if (serviceType == TYPE_GARAGE) {
                JsonHttpClient.sendJsonRequest(this, "http://ts.transit.example:28008/Api/Traffic/getMaintenance?appid=YOUR_APP_ID&data=%s", resultHandler, requestData, 1000, 3000);
            } else if (serviceType == TYPE_TRANSFERENCE) {
                JsonHttpClient.sendJsonRequest(this, "http://www.deposit.example/index.php?m=content&c=index&a=getDeposit&data=%s", resultHandler, requestData, 1001, 3000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler resultHandler = new Handler() {
        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            LoadingDialog.dismiss(SearchPoisActivity.this);
            switch (message.what) {
                // Failure: stops the refresh spinner and rolls back the page load-more raised,
                // from 3 to 2 for example, so a retry asks for page 3 again. loadMoreFail lets the
                // adapter offer a retry.
                case 3000:
                    swipeRefreshLayout.setRefreshing(false);
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                    if (serviceType == TYPE_GARAGE) {
                        garageAdapter.loadMoreFail();
                    } else if (serviceType == TYPE_TRANSFERENCE) {
                        transferenceAdapter.loadMoreFail();
                    }
                    break;
                case 1000:
                    // The raw response body arrives as message.obj.
                    handleGarageResult(message.obj.toString());
                    break;
                case 1001:
                    handleTransferResult(message.obj.toString());
                    break;
            }
        }
    };

    /**
     * Parses a {status, data} envelope. When status is "1", data is Base64 text holding a
     * GarageResult, decoded with the platform charset; when status is "0" the list area is hidden.
     * An empty body or any other status leaves the screen unchanged.
     */
    private void handleGarageResult(String result) {

        if (result != null && result.length() > 0) {
            try {
                JSONObject json = new JSONObject(result);
                String status = json.optString("status");
                if ("1".equals(status)) {
                    String resultJson = json.optString("data");
                    // The garage data is Base64-decoded before Gson parses it;
                    // handleTransferResult parses its data directly.
                    byte[] decodedBytes = Base64Codec.decode(resultJson);
                    String decoded = new String(decodedBytes);
                    Gson gson = new Gson();
                    Type type = new TypeToken<GarageResult>() {
                    }.getType();
                    GarageResult garageResult = gson.fromJson(decoded, type);
                    if (garageResult != null && garageResult.mainList.size() > 0) {
                        garageList = garageResult.mainList;

                        // The detail panel is hidden because the pin it described may be removed
                        // below.
                        setDetailVisible(false);
                        // Only page 0 clears the old pins; later pages add their pins to the ones
                        // already shown.
                        if (pageIndex == 0) {
                            clearPoiMarkers();
                        }
                        for (GarageBean garage : garageList) {
                            addPoiMarker(new LatLng(Double.valueOf(garage.lat), Double.valueOf(garage.lng)), R.drawable.icon_map_pin_garage, garage);
                            // While at most one camera stop has happened, for example just after
                            // the first fix or a keyword search, the camera jumps to the page's
                            // first item at zoom 16.
                            if (cameraMoveCount <= 1) {
                                String lat = garageList.get(0).lat;
                                String lng = garageList.get(0).lng;
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lng)), 16));
                            }
                        }
                        // Page 0 replaces the adapter's data, and later pages append to it.
                        if (pageIndex == 0) {
                            garageAdapter.setNewData(garageList);
                        } else {
                            garageAdapter.addData(garageList);
                        }
                        // totalCount arrives as a string. If 10 rows are shown, 5 more arrive and
                        // totalCount is "15", then 15 >= 15 ends load-more; with 14 shown,
                        // loadMoreComplete allows another page.
                        if (garageAdapter.getData().size() >= Integer.parseInt(garageResult.totalCount)) {
                            garageAdapter.loadMoreEnd(true);
                        } else {
                            garageAdapter.loadMoreComplete();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A page with no items ends load-more and leaves the existing rows and
                        // pins as they are.
                        garageAdapter.loadMoreEnd(true);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                } else if ("0".equals(status)) {
                    // Status "0" hides the whole refreshable list, not just its rows.
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Follows handleGarageResult step for step, except that data is plain JSON for a
     * TransferResult and the items come from depositList; the pins use the same garage icon.
     */
    private void handleTransferResult(String result) {

        if (result != null && result.length() > 0) {
            try {
                JSONObject json = new JSONObject(result);
                String status = json.optString("status");
                if ("1".equals(status)) {
                    String resultJson = json.optString("data");
                    Gson gson = new Gson();
                    Type type = new TypeToken<TransferResult>() {
                    }.getType();
                    TransferResult transferResult = gson.fromJson(resultJson, type);
                    if (transferResult != null && transferResult.depositList.size() > 0) {
                        // Only this page is kept; the adapter accumulates pages through addData
                        // below.
                        transferList = transferResult.depositList;

                        setDetailVisible(false);
                        if (pageIndex == 0) {
                            clearPoiMarkers();
                        }
                        for (TransferBean transfer : transferList) {
                            addPoiMarker(new LatLng(Double.valueOf(transfer.lat), Double.valueOf(transfer.lng)), R.drawable.icon_map_pin_garage, transfer);
                            // Recentres on the first item while cameraMoveCount is at most 1, as
                            // in the garage path.
                            if (cameraMoveCount <= 1) {
                                String lat = transferList.get(0).lat;
                                String lng = transferList.get(0).lng;
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lng)), 16));
                            }
                        }
                        if (pageIndex == 0) {
                            transferenceAdapter.setNewData(transferList);
                        } else {
                            transferenceAdapter.addData(transferList);
                        }
                        // Same completion test as the garage path, using this result's totalCount
                        // string.
                        if (transferenceAdapter.getData().size() >= Integer.parseInt(transferResult.totalCount)) {
                            transferenceAdapter.loadMoreEnd(true);
                        } else {
                            transferenceAdapter.loadMoreComplete();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        transferenceAdapter.loadMoreEnd(true);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                } else if ("0".equals(status)) {
                    // Status "0" hides the list area.
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must receive the activity's lifecycle calls to draw and pause correctly.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Also stops and releases the location client through the LocationSource teardown.
        deactivate();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int resultCode) {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while a refresh is running so the two cannot both change
        // pageIndex.
        if (serviceType == TYPE_GARAGE) {
            garageAdapter.setEnableLoadMore(false);
        } else if (serviceType == TYPE_TRANSFERENCE) {
            transferenceAdapter.setEnableLoadMore(false);
        }
        // After one second this requests page 0 around the current search centre, then switches
        // load-more back on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 0;
                searchPois(cameraLatLng, poiKeyword);
                if (serviceType == TYPE_GARAGE) {
                    garageAdapter.setEnableLoadMore(true);
                } else if (serviceType == TYPE_TRANSFERENCE) {
                    transferenceAdapter.setEnableLoadMore(true);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // After one second this moves to the next page and requests it; a failure reply (3000)
        // undoes the increment.
        recyclerViewSearchPois.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                searchPois(cameraLatLng, poiKeyword);
            }
        }, 1000);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {

    }

    /**
     * peekDecorView returns null before the window exists; in that case nothing is hidden.
     */
    private void hideKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The map calls this once the location layer is enabled. A client is created only if none
     * exists; it is set for a single high-accuracy fix, so it reports only once per client.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 只是一次定位
            locationOption.setOnceLocation(true);
            // 设置为高精度定位模式
            locationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes any late fix a no-op in onLocationChanged; a second call
        // finds no client and only clears the fields.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a fix with error code 0 is used, and only while the map's listener is set.
        if (locationListener != null && amapLocation != null && amapLocation.getErrorCode() == 0) {
            // Passes the fix to the map's location dot; the camera is moved separately because the
            // style does not recentre.
            locationListener.onLocationChanged(amapLocation);
            myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 16));
            // Searches around the fix with the current pageIndex, which is 0 on the first fix.
            searchPois(myLatLng, poiKeyword);
        }
    }

    /**
     * Makes the centre pin hop up and land back in place, and refreshes cameraLatLng from the
     * pin's position.
     */
    private void animateCenterMarker() {

        if (centerMarker == null) {
            return;
        }

        // The pin is held at a screen pixel, so its position is the geographic point under the
        // screen centre.
        cameraLatLng = centerMarker.getPosition();
        Point startPoint = aMap.getProjection().toScreenLocation(cameraLatLng);
        // Screen y grows downward, so subtracting 100dp in pixels gives the point above the pin
        // that the animation moves toward.
        startPoint.y -= dipToPx(this, 100);
        LatLng endLatlng = aMap.getProjection().fromScreenLocation(startPoint);

        // The interpolator rises from 0 to a peak of 0.5 at the midpoint and returns to 0. For
        // example, 0.25 gives 0.375, and 0.75 gives 0.5 - sqrt(0.1875), about 0.067. The pin
        // climbs partway toward the end point and then returns.
        TranslateAnimation animation = new TranslateAnimation(endLatlng);
        animation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // f(t) = 0.5 - 2*(0.5-t)^2 (when t <= 0.5)
                // f(t) = 0.5 - sqrt((t-0.5)*(1.5-t)) (when t > 0.5)
                if (input <= 0.5) {
                    return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            }
        });
        //整个移动所需要的时间
        animation.setDuration(600);
        //设置动画
        centerMarker.setAnimation(animation);
        //开始动画
        centerMarker.startAnimation();
    }

    /**
     * Adds the centre pin at the camera target, then holds it to that screen pixel so it stays
     * centred while the map pans.
     */
    private void addCenterMarker() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_pos)));
        //设置中心点
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Not clickable, so taps reach only the result pins in onMarkerClick.
        centerMarker.setClickable(false);
    }

    @OnClick(R.id.currentLocation)
    public void onLocationClick() {
        // Does nothing until a fix exists. The animated move ends in a camera stop, which searches
        // again once more than two stops have occurred.
        if (myLatLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 16));
        }
    }

    /**
     * Removes each pin from the map, then empties the list so later clears do not touch removed
     * pins.
     */
    private void clearPoiMarkers() {
        for (Marker marker : poiMarkers) {
            marker.remove();
        }
        poiMarkers.clear();
    }

    /**
     * Decodes the icon bitmap for each pin and attaches the bean as the marker object;
     * onMarkerClick reads it back from there.
     */
    private void addPoiMarker(LatLng latLng, int res, Object object) {
        markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), res)));
        clickedMarker = aMap.addMarker(markerOptions.position(latLng));
        clickedMarker.setObject(object);
        poiMarkers.add(clickedMarker);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map collapses the list frame to weight 0 and shows the "more" text; tapping
        // that text gives the frame weight 1 again and hides itself. The click listener is
        // reattached on every map tap.
        setDetailVisible(false);
        fmLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        tvMore.setVisibility(View.VISIBLE);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fmLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                tvMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pins without an object hide the panel. A result pin's object is cast according to
     * serviceType, and any exception while filling the panel is caught and ignored. Returning true
     * marks the event handled, so the map's default marker handling does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        clickedMarker = marker;
        if (marker.getObject() != null) {
            setDetailVisible(true);
            try {
                if (serviceType == TYPE_GARAGE) {
                    showGarageDetail((GarageBean) marker.getObject());
                } else if (serviceType == TYPE_TRANSFERENCE) {
                    showTransferDetail((TransferBean) marker.getObject());
                }
            } catch (Exception e) {

            }
        } else {
            setDetailVisible(false);
        }
        return true;
    }

    private void setDetailVisible(boolean isVisible) {
        if (isVisible) {
            poiDetail.setVisibility(View.VISIBLE);
        } else {
            poiDetail.setVisibility(View.GONE);
        }
    }

    private void showGarageDetail(GarageBean garageBean) {
        selectedGarage = garageBean;
        nameTxt.setText(selectedGarage.name);
        addressTxt.setText(selectedGarage.address);
        // TextUtils.isEmpty treats a null phone as empty, which hides the call button.
        if (TextUtils.isEmpty(selectedGarage.phone_1)) {
            telBtn.setVisibility(View.GONE);
        } else {
            telBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showTransferDetail(TransferBean transferBean) {
        selectedTransfer = transferBean;
        nameTxt.setText(selectedTransfer.title);
        addressTxt.setText(selectedTransfer.address);
        // Hides the call button when the item has no phone.
        if (TextUtils.isEmpty(selectedTransfer.phone)) {
            telBtn.setVisibility(View.GONE);
        } else {
            telBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchpois;
    }

    /**
     * Handles three views: the call button, the navigation button and the search text.
     */
    @OnClick({R.id.telBtn, R.id.naviBtn, R.id.verificationClickTxt})
    public void onBtnClick(View v) {
        if (v.getId() == R.id.telBtn) {
            // The dial intent is built only after CALL_PHONE is granted. It uses the phone of the
            // selected item, or the preset string when nothing is selected. ACTION_DIAL opens the
            // dialer with the number filled in.
            permissionHelper = new PermissionHelper(this);
            permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    AppLogger.getInstance().d("onRequestSuccess");
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    String phone = "00000";
                    if (serviceType == TYPE_GARAGE) {
                        if (selectedGarage != null) {
                            phone = selectedGarage.phone_1;
                        }
                    } else if (serviceType == TYPE_TRANSFERENCE) {
                        if (selectedTransfer != null) {
                            phone = selectedTransfer.phone;
                        }
                    }
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }

                @Override
                public void onDenied() {

                }
            });
            permissionHelper.requestPermissions(new String[]{Manifest.permission.CALL_PHONE});
        } else if (v.getId() == R.id.naviBtn) {
            // Choice 0 calls navigateBaidu and any other choice calls navigateGaode, each with the
            // selected item's coordinates parsed from strings.
            final CharSequence[] applications = new CharSequence[]{getString(R.string.baidu_map),
                    getString(R.string.gaode_map)};
            ChoiceDialog.show(SearchPoisActivity.this, getString(R.string.select_nav),
                    applications,
                    new ChoiceDialog.ChoiceListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            AppNavigator appNavigator = new AppNavigator();
                            if (which == 0) {
                                if (serviceType == TYPE_GARAGE) {
                                    appNavigator.navigateBaidu(SearchPoisActivity.this, Double.parseDouble(selectedGarage.lat), Double.parseDouble(selectedGarage.lng));
                                } else if (serviceType == TYPE_TRANSFERENCE) {
                                    appNavigator.navigateBaidu(SearchPoisActivity.this, Double.parseDouble(selectedTransfer.lat), Double.parseDouble(selectedTransfer.lng));
                                }
                            } else {
                                if (serviceType == TYPE_GARAGE) {
                                    appNavigator.navigateGaode(SearchPoisActivity.this, Double.parseDouble(selectedGarage.lat), Double.parseDouble(selectedGarage.lng));
                                } else if (serviceType == TYPE_TRANSFERENCE) {
                                    appNavigator.navigateGaode(SearchPoisActivity.this, Double.parseDouble(selectedTransfer.lat), Double.parseDouble(selectedTransfer.lng));
                                }

                            }

                        }
                    });
        } else if (v.getId() == R.id.verificationClickTxt) searchByKeyword();
    }

    /**
     * Reads the input with BusLineUtils.getInputText and refuses empty text with a toast.
     * Otherwise it resets cameraMoveCount so the first results recentre the camera, restarts at
     * page 0 and searches around cameraLatLng with the new keyword.
     */
    public void searchByKeyword() {
        keyword = BusLineUtils.getInputText(searchText);
        if ("".equals(keyword)) {
            ToastUtil.show(getApplicationContext(), R.string.key_word_no_empty);
            return;
        } else {
            cameraMoveCount = 0;
            pageIndex = 0;
            poiKeyword = keyword;
            searchPois(cameraLatLng, poiKeyword);
        }
    }
}
