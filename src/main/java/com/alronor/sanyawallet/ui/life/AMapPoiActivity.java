/*
 * Shows places of one service category on an AMap map around the map centre and the user's
 * location, lists them and marks them, and lets the user call or navigate to one. Camera stops and
 * location fixes post a delayed handler message with code 1. handleMessage turns that message into
 * searchNearby, a category search within a circle around the point. Its results arrive in
 * onPoiSearched, which refills the poiInfos list shared with the adapter and replaces the marker
 * overlay. Keyword searches and input suggestions use the city found by reverse geocoding each
 * camera stop, and a marker click stores the selectedPoi that the call and navigation buttons
 * read.
 */
package com.alronor.sanyawallet.ui.life;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lms.support.log.AppLogger;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.PoiMarkerOverlay;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.BusLineUtils;
import com.alronor.sanyawallet.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图位置服务。包括附近、周边、关键词搜索
 */
public class AMapPoiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , TextWatcher, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    /**
     * Category codes read from the "type" intent extra; they pick the title, the search keyword
     * and the marker icon. A value outside 1 to 5 leaves the title unchanged and falls back to the
     * school keyword and the generic pin.
     */
    public final static int TYPE_SCHOOL = 1;
    public final static int TYPE_GARAGE = 2;
    public final static int TYPE_PETROL = 3;
    public final static int TYPE_SCENIC = 4;
    public final static int TYPE_SUPERMARKET = 5;


    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView_searchPois)
    RecyclerView recyclerViewSearchPois;

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.fm_layout)
    FrameLayout fmLayout;

    @BindView(R.id.poiDetail)
    LinearLayout poiDetail;

    @BindView(R.id.nameTxt)
    TextView nameTxt;

    @BindView(R.id.addressTxt)
    TextView addressTxt;

    @BindView(R.id.telBtn)
    ImageButton telBtn;

    @BindView(R.id.naviBtn)
    ImageButton naviBtn;

    /**
     * Map controller taken from mapView in onCreate; every listener and search step uses it after
     * that.
     */
    AMap aMap;
    /**
     * Replaced by each nearby or keyword search, so it holds only the latest search.
     */
    PoiSearch poiSearch;
    PoiSearch.Query nearbyQuery;

    PermissionHelper permissionHelper;

    private PoiAdapter poiAdapter;

    /**
     * Latest successful result; poiItems is its item list, which is also handed to the marker
     * overlay.
     */
    private PoiResult poiResult;

    private List<PoiItem> poiItems;
    /**
     * Replaced, after its markers are removed, whenever a successful search returns at least one
     * item.
     */
    private PoiMarkerOverlay poiMarkerOverlay;//地图标记管理

    private PoiItem selectedPoi;//选中的poi项目

    /**
     * Null until the first location fix; while it is null the my-location button does nothing.
     */
    private LatLng myLocation;//当前定位
    /**
     * Created once the map has loaded; its position follows the camera target.
     */
    private Marker positionMarker;
    /**
     * Centre of the last nearby search request, also reset from positionMarker after each camera
     * stop. A camera-triggered search needs a distance above 100 from it.
     */
    private LatLng searchCenter;

    private int type;
    /**
     * Scratch item reused while results are converted in onPoiSearched.
     */
    private PoiItem currentPoi;
    private AutoCompleteTextView keyWordEdit;

    private final int initialType = TYPE_SCHOOL;

    @Override
    public int getLayoutId() {
        return R.layout.activity_amap_poi;
    }


    /**
     * Message code 1 is the delayed nearby-search request posted by the camera and location
     * listeners; any other code goes to the base class.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                updateNearbyPois(msg);
                break;
            default:
                super.handleMessage(msg);
        }
    }

    /**
     * Backing list of the adapter; it is cleared and refilled in place on each successful search.
     */
    List<PoiInfo> poiInfos = new ArrayList<>();

    /**
     * arg1 of 1 comes from a location fix and also moves the camera to the point at zoom 15. arg1
     * of 0 comes from a camera stop and leaves the camera where the user put it.
     */
    private void updateNearbyPois(Message msg) {
        LatLonPoint latLonPoint = (LatLonPoint) msg.obj;
        // Recorded before searching so the next camera stop measures its distance from this point.
        searchCenter = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        if (msg.arg1 == 1) {//是否更新地图区域范围
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(searchCenter, 15));
        }
        searchNearby(latLonPoint);
    }

    PoiInfo currentInfo = null;
    List<Photo> photos = new ArrayList<>();


    /**
     * Animates back to the last location fix at zoom 16; it is ignored before the first fix.
     */
    @OnClick(R.id.imageView_myLocation)
    public void onLocationClick() {
        if (myLocation == null) {
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 16));
    }

    /**
     * Views are bound before any listener is added, and mapView.onCreate runs before getMap. The
     * loading dialog shown here is dismissed by the first search result in onPoiSearched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LoadingDialog.show(this);
        keyWordEdit = findViewById(R.id.keyWord);
        keyWordEdit.addTextChangedListener(this);//添加文本监听
        // A missing extra means TYPE_SCHOOL.
        type = getIntent().getIntExtra("type", initialType);
        getLeftButton().setText(R.string.icon_zuojiantou);
        hideKeyboard();
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.guide1));
        swipeRefreshLayout.setOnRefreshListener(this);//下拉加载
        recyclerViewSearchPois.setHasFixedSize(true);
        recyclerViewSearchPois.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSearchPois.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // There is no default branch, so an unknown type leaves the title text unchanged.
        switch (type) {
            case TYPE_SCHOOL:
                getTitleText().setText(R.string.life_service_school);
                break;
            case TYPE_GARAGE:
                getTitleText().setText(R.string.life_service_garage);
                break;
            case TYPE_PETROL:
                getTitleText().setText(R.string.life_service_petrol);
                break;
            case TYPE_SCENIC:
                getTitleText().setText(R.string.life_service_scenic);
                break;
            case TYPE_SUPERMARKET:
                getTitleText().setText(R.string.life_service_super_market);
                break;
        }

        // MapView needs the activity's lifecycle calls forwarded; the matching resume, pause, save
        // and destroy calls are in the overrides below.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                final LatLng centerLatLng = cameraPosition.target;

                // A search is due on the first stop, or when getDistance from searchCenter to the
                // new target is above 100. For example, 150 schedules one and 80 does not.
                boolean needSearch = searchCenter == null ? true : false;
                needSearch = searchCenter == null ? needSearch : (BusLineUtils.getDistance(searchCenter.latitude, searchCenter.longitude, centerLatLng.latitude, centerLatLng.longitude) > 100 ? true : false);
                if (needSearch) {
                    // Dropping any pending request first means a burst of camera stops leads to
                    // one search, one second after the last stop. arg1 0 keeps the camera still
                    // when it runs.
                    getHandler().removeMessages(1);
                    Message msg = getHandler().obtainMessage(1, new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude));
                    msg.arg1 = 0;
                    getHandler().sendMessageDelayed(msg, 1000);
                }

                // Runs on every stop, whether or not a search was scheduled.
                animateMarkerAboveCenter();

                // getFromLocation is a blocking network call, so it runs on a new thread for each
                // stop.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GeocodeSearch geocodeSearch = new GeocodeSearch(getApplicationContext());
                        LatLonPoint latLonPoint = new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude);
                        // Query around the new centre with a 1000 radius in AMap coordinates.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
                        RegeocodeAddress result = null;
                        try {
                            result = geocodeSearch.getFromLocation(query);
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                        // On an exception or a null result, city keeps its last value, which
                        // starts out empty.
                        if (result == null) {
                            return;
                        }
                        // Written from the worker thread and read on the UI thread by doSearch and
                        // onTextChanged.
                        city = result.getCity();

                    }
                }).start();
            }
        });

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_cur_loc));
        // Fully transparent stroke and fill hide the accuracy circle around the location icon.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);

        recyclerViewSearchPois.setHasFixedSize(true);
        recyclerViewSearchPois.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds poiInfos itself, so onPoiSearched can refill it in place.
        poiAdapter = new PoiAdapter(poiInfos);
        poiAdapter.disableLoadMoreIfNotFullPage(recyclerViewSearchPois);
        recyclerViewSearchPois.setAdapter(poiAdapter);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Each fix cancels a pending search and posts a new one three seconds later with
                // arg1 1, so the camera jumps to the most recent fix. myLocation is updated right
                // away.
                getHandler().removeMessages(1);
                Message msg = getHandler().obtainMessage(1, new LatLonPoint(location.getLatitude(), location.getLongitude()));
                msg.arg1 = 1;
                getHandler().sendMessageDelayed(msg, 3000);

                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The old marker is removed first so that a repeated load never leaves two centre
                // markers.
                if (positionMarker != null) {
                    positionMarker.remove();
                }

                addPositionMarker();
            }
        });


        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setLogoPosition(0);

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
        // Drops a pending search message so it cannot run against a destroyed map.
        getHandler().removeMessages(1);
        mapView.onDestroy();
    }

    /**
     * Places the centre marker at the screen point of the camera target and pins it there by
     * pixels, so it stays mid-screen while the map moves under it. It is not clickable.
     */
    private void addPositionMarker() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPoint = aMap.getProjection().toScreenLocation(latLng);

        positionMarker = aMap.addMarker(
                new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_pos)));
        positionMarker.setPositionByPixels(screenPoint.x, screenPoint.y);
        positionMarker.setClickable(false);
    }

    /**
     * Marker动画效果跳跃
     */
    private void animateMarkerAboveCenter() {
        // Nothing to animate before the map has loaded.
        if (positionMarker == null) {
            return;
        }

        // The marker is pinned to the screen, so its position here is the new camera target, which
        // becomes the search centre.
        searchCenter = positionMarker.getPosition();
        Point markerPoint = aMap.getProjection().toScreenLocation(searchCenter);
        // The target lies dipToPx(this, 100) above the marker on screen.
        markerPoint.y -= dipToPx(AMapPoiActivity.this, 100);
        LatLng target = aMap.getProjection().fromScreenLocation(markerPoint);

        TranslateAnimation animation = new TranslateAnimation(target);
        // The curve rises from 0 to 0.5 and falls back to 0, so the marker hops halfway to the
        // target and lands where it started. For example, input 0.25 gives 0.5 - 2*0.25*0.25 =
        // 0.375, 0.5 gives 0.5, 0.75 gives 0.5 - sqrt(0.25*0.75) ≈ 0.067, and 1 gives 0.
        animation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            }
        });
        //整个移动所需要的时间
        animation.setDuration(600);
        //设置动画
        positionMarker.setAnimation(animation);
        // 开始动画
        positionMarker.startAnimation();

    }


    /**
     * Reads the input box through BusLineUtils.getInputText; an empty result shows a toast instead
     * of searching.
     */
    public void searchByKeyWord() {
        keyWord = BusLineUtils.getInputText(keyWordEdit);
        if ("".equals(keyWord)) {
            ToastUtil.show(getApplicationContext(), R.string.key_word_no_empty);
            return;
        } else {
            doSearch();
        }

    }

    String keyWord = "";

    /**
     * Keyword search through the shared PoiSearch; its results land in onPoiSearched and replace
     * the nearby list and markers with at most 10 items.
     */
    protected void doSearch() {
        LoadingDialog.show(AMapPoiActivity.this);
        // Each keyword search starts from the first page.
        pageNum = 0;//第一页
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);//设置查询页码

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Filled by reverse geocoding after each camera stop; empty until then.
     */
    private String city = "";

    /**
     * Left empty: only list searches are started in this activity.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
    }

    private int pageNum = 0;

    /**
     * 按当前类型搜索周边5公里内的poi
     */
    protected void searchNearby(LatLonPoint latLonPoint) {

        // School is the fallback keyword for any type, including unknown ones. The garage uses its
        // own keyword string rather than its title string.
        int keywordRes = 0;
        switch (type) {
            case TYPE_SCENIC:
                keywordRes = R.string.life_service_scenic;
                break;
            case TYPE_SUPERMARKET:
                keywordRes = R.string.life_service_super_market;
                break;
            case TYPE_PETROL:
                keywordRes = R.string.life_service_petrol;
                break;
            case TYPE_GARAGE:
                keywordRes = R.string.life_service_garage_keyword;
                break;
            default:
                keywordRes = R.string.life_service_school;
                break;
        }
        // No city filter is given; the area comes from the circular bound set below.
        nearbyQuery = new PoiSearch.Query(getString(keywordRes), "", "");
        // Up to 30 items in one page; nearby results are not paged.
        nearbyQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        nearbyQuery.setPageNum(0);//设置查询页码
        nearbyQuery.setCityLimit(false);

        poiSearch = new PoiSearch(this, nearbyQuery);
        poiSearch.setOnPoiSearchListener(this);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(latLonPoint, 5000, true);
        poiSearch.setBound(searchBound);
        poiSearch.searchPOIAsyn();
    }

    private void setDetailVisible(boolean visible) {
        if (visible) {
            poiDetail.setVisibility(View.VISIBLE);
        } else {
            poiDetail.setVisibility(View.GONE);
        }
    }


    /**
     * Only a success code updates the list and markers. The list is rebuilt from scratch on every result.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Runs for every result code, so the spinner and the refresh indicator stop even on
        // failure.
        LoadingDialog.dismiss(AMapPoiActivity.this);
        swipeRefreshLayout.setRefreshing(false);
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null) {
                this.poiResult = poiResult;
                poiItems = this.poiResult.getPois();

                poiInfos.clear();
                for (int i = 0; i < poiItems.size(); i++) {
                    // Each PoiItem becomes a new PoiInfo. The photo loop leaves the id set to the
                    // last photo's URL, or unset when the item has no photos.
                    currentInfo = new PoiInfo();
                    currentPoi = poiItems.get(i);
                    photos = currentPoi.getPhotos();
                    for (int k = 0; k < photos.size(); k++) {
                        Photo photo = photos.get(k);
                        currentInfo.setId(photo.getUrl());
                    }

                    currentInfo.setCategory(currentPoi.getTitle());
                    currentInfo.setDistance(currentPoi.getDistance());
                    currentInfo.setPhone(currentPoi.getSnippet());
                    currentInfo.setAddress(currentPoi.getCityName());
                    currentInfo.setLatitude(currentPoi.getLatLonPoint().getLatitude());
                    currentInfo.setLongitude(currentPoi.getLatLonPoint().getLongitude());
                    currentInfo.setName(currentPoi.getProvinceName() + currentPoi.getCityName() + currentPoi.getSnippet());
                    poiInfos.add(currentInfo);
                    // The adapter is given the same list again after each item is added.
                    poiAdapter.setNewData(poiInfos);
                }

                // With zero items, the old markers and the detail panel stay as they were.
                if (poiItems != null && poiItems.size() > 0) {
                    setDetailVisible(false);

                    if (poiMarkerOverlay != null) {
                        poiMarkerOverlay.removeFromMap();
                    }

                    // The generic pin serves TYPE_SCHOOL and any unknown type.
                    int markerRes = R.drawable.icon_map_pin_ds;
                    switch (type) {
                        case TYPE_PETROL:
                            markerRes = R.drawable.icon_map_pin_gas;
                            break;
                        case TYPE_GARAGE:
                            markerRes = R.drawable.icon_map_pin_garage;
                            break;
                        case TYPE_SCENIC:
                            markerRes = R.drawable.icon_marker_scenic;
                            break;
                        case TYPE_SUPERMARKET:
                            markerRes = R.drawable.icon_marker_market;
                            break;
                    }
                    // The overlay receives the same poiItems list that this result stored.
                    poiMarkerOverlay = new PoiMarkerOverlay(this, aMap, poiItems, markerRes);
                    poiMarkerOverlay.addToMap();
                }
            }
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers with an attached object open the detail panel; any other marker hides it.
        if (marker.getObject() != null) {
            setDetailVisible(true);
            try {
                // If the object is not a PoiItem, the exception is swallowed and the panel keeps
                // the previous POI's text.
                PoiItem poiItem = (PoiItem) marker.getObject();
                showPoiDetail(poiItem);
            } catch (Exception e) {

            }
        } else {
            setDetailVisible(false);
        }

        // Returning true marks the click as handled, so the map skips its default marker
        // behaviour.
        return true;
    }

    private void showPoiDetail(PoiItem poiItem) {
        // Stored for the call and navigation buttons, which read it later.
        this.selectedPoi = poiItem;
        nameTxt.setText(selectedPoi.getTitle());
        addressTxt.setText(selectedPoi.getSnippet());
        // The call button is hidden when the POI has no phone number.
        if (TextUtils.isEmpty(selectedPoi.getTel())) {
            telBtn.setVisibility(View.GONE);
        } else {
            telBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.telBtn, R.id.naviBtn, R.id.verificationClickTxt})
    public void onBtnClick(View view) {
        if (view.getId() == R.id.telBtn) {
            // The dialer opens only after CALL_PHONE is granted; a denial does nothing.
            permissionHelper = new PermissionHelper(this);
            permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    AppLogger.getInstance().d("onRequestSuccess");
                    //进入到拨号界面
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills in the number; the user still has to start the call.
                    Uri data = Uri.parse("tel:" + (selectedPoi != null ? selectedPoi.getTel() : "00000"));
                    intent.setData(data);
                    startActivity(intent);
                }

                @Override
                public void onDenied() {

                }
            });
            permissionHelper.request(new String[]{Manifest.permission.CALL_PHONE});
        } else if (view.getId() == R.id.naviBtn) {
            String[] items = new String[]{getString(R.string.baidu_map), getString(R.string.gaode_map)};
            ChoiceDialog.show(this, getString(R.string.select_nav), items, new ChoiceDialog.ChoiceListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    AppNavigator appNavigator = new AppNavigator();
                    // Choice 0 is the first item, Baidu; any other choice uses Gaode.
                    if (which == 0) {
                        appNavigator.navigateBaidu(AMapPoiActivity.this, selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                    } else {
                        appNavigator.navigateGaode(AMapPoiActivity.this, selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                    }
                }
            });
        } else if (view.getId() == R.id.verificationClickTxt) {
            searchByKeyWord();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();

        // Every non-empty trimmed change starts a new asynchronous suggestion request scoped to
        // the current city.
        if (!TextUtils.isEmpty(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, city);
            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // On any code other than CODE_AMAP_SUCCESS the previous suggestions stay.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Each tip contributes its name, and a new adapter replaces the old one each time.
            List<String> listString = new ArrayList<>();
            for (int i = 0; i < tips.size(); i++) {
                listString.add(tips.get(i).getName());
            }

            ArrayAdapter<String> cityList = new ArrayAdapter<>(
                    this.getApplicationContext(), R.layout.route_inputs, listString);
            keyWordEdit.setAdapter(cityList);
            cityList.notifyDataSetChanged();
        }

    }

    /**
     * Pull-to-refresh repeats the nearby search at searchCenter, so it does nothing until
     * searchCenter has been set by a location fix or a camera stop.
     */
    @Override
    public void onRefresh() {
        // Stops the spinner at once, because no search callback will come to stop it.
        if (searchCenter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        searchNearby(new LatLonPoint(searchCenter.latitude, searchCenter.longitude));
    }

    private void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, and in that case the
        // keyboard is left alone.
        View view = getWindow().peekDecorView();//避免输入法面板遮挡
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap hides the detail panel and collapses the list area.
        setDetailVisible(false);
        // Weight 0 shrinks the frame to its content and shows the "more" link. Weight 1 lets the
        // frame take the remaining space again.
        fmLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
        tvMore.setVisibility(View.VISIBLE);
        // A new listener is set on each tap and replaces the previous one.
        tvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fmLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                tvMore.setVisibility(View.GONE);
            }
        });
    }
}
