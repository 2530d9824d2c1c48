/*
 * Lets the user pick a place and save it as an address tagged with the label from the launching
 * intent, either on an AMap map or from keyword search results. A one-shot location fix or a map
 * tap sets latLng and starts a reverse geocode whose callback fills province, city, county and
 * details and shows a draggable marker; the confirm button then sends those fields. Typing runs a
 * POI search limited to the current city whose results fill a list, and tapping a row saves that
 * row's own coordinates and region. A successful save returns the server response and region to
 * the caller and closes the screen.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.DriverInfoRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.LocationResponseBean;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.CustomInfoAdapter;
import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;
import com.alronor.sanyawallet.util.CoordinateTransform;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.util.ArrayList;
import java.util.List;

public class SettingHomeAndCompanyActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.ll_choose_map)
    LinearLayout llChooseMap;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    /**
     * Stored only when its query equals the current one in onPoiSearched.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 0 by every searchPoi call, so only the first page of up to 20 items is requested.
     */
    private int pageNum = 0;// 第一页默认从0开始
    private String searchKeyword = ""; // 记录搜索关键字

    private AMap aMap;
    /**
     * Marker at the located point, centred on it and drawn above others with zIndex 2.
     */
    private Marker locationMarker; // 定位锚点的marker
    /**
     * Marker for the chosen point; removed on each tap or fix and added back only when the
     * matching reverse geocode answers.
     */
    private Marker addressMarker;
    private MyLocationStyle myLocationStyle; // 定位蓝点样式
    private CustomInfoAdapter infoAdapter;
    /**
     * Chosen point, written by a map tap or a location fix; the confirm button saves it, and both
     * geocode callbacks compare against it by reference to drop answers for an older point.
     */
    private LatLng latLng; // 位置经纬度
    /**
     * Built before each reverse geocode; the callback adds the address as its snippet before
     * placing the marker.
     */
    private MarkerOptions markerOptions; // 点标记

    /**
     * Sent with every save, whether it comes from the confirm button or a list row.
     */
    private int label; // 标签
    /**
     * Written by the latest accepted reverse geocode; city also limits the region of POI searches.
     */
    private String city, county, province; // 城市，县名，省份
    /**
     * Address text for the chosen point: the first nearby POI's text, or the formatted address
     * when there are no POIs.
     */
    private String details;
    private DestinationAdapter destinationAdapter;
    private PoiSearch poiSearch;
    /**
     * Most recent POI query; onPoiSearched ignores answers to any other query.
     */
    private PoiSearch.Query query;
    private LocationHelper2 locationHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes before the bind, and the bind comes before initViews and initMap,
        // because both of them use the bound view fields.
        super.onCreate(savedInstanceState);
        // 以动态绑定的形式绑定控件
        ButterKnife.bind(this);
        initViews();
        initMap(savedInstanceState);
    }


    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {

        // The map view must receive onCreate before getMap is called; the other lifecycle calls
        // are passed on in onResume, onPause and onDestroy.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(true);// 实时路况
        aMap.showIndoorMap(true);// 在地图上显示室内地图
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            /**
             * @param latLng 获取点击处的中心点坐标
             */
            @Override
            public void onMapClick(final LatLng latLng) {
                // The old chosen-point marker disappears as soon as a new tap arrives, before the
                // new address is known.
                if (addressMarker != null) {
                    addressMarker.remove();
                }
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_new_address_inmap))
                        .position(latLng).draggable(true);
                // Storing the tap as the current point lets the geocode callback below tell
                // whether its answer is still the latest.
                SettingHomeAndCompanyActivity.this.latLng = latLng;
                // 点击出现位置，并添加标识
                LatLonPoint latLonPoint = new LatLonPoint(SettingHomeAndCompanyActivity.this.latLng.latitude, SettingHomeAndCompanyActivity.this.latLng.longitude);
                // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
                GeocodeSearch geocodeSearch = new GeocodeSearch(SettingHomeAndCompanyActivity.this);// 创建对象
                geocodeSearch
                        .setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result,
                                                            int code) {
                                // This is a reference comparison: a later tap or location fix puts
                                // a new LatLng object in the field, so an answer for an earlier
                                // point is discarded. Example: tap A and then B quickly; A's
                                // answer finds the field holding B and returns.
                                if (latLng != SettingHomeAndCompanyActivity.this.latLng) {
                                    return; // 已有更新的点击位置
                                }
                                // A failed or empty lookup leaves the previous region fields in
                                // place and shows no marker for this point.
                                if (result == null || result.getRegeocodeAddress() == null) {
                                    return;
                                }
                                if (addressMarker != null) {
                                    addressMarker.remove();
                                }
                                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                                // 获取设置当前位置的详细信息
                                List<PoiItem> pois = regeocodeAddress.getPois();
                                // Example: if the lookup finds nearby POIs, the first one's text
                                // becomes details; if it finds none, the full formatted address is
                                // used.
                                details = pois != null && !pois.isEmpty() ? pois.get(0).toString() : regeocodeAddress.getFormatAddress();
                                String formatAddress = regeocodeAddress.getFormatAddress();// 区域信息
                                province = regeocodeAddress.getProvince(); // 获取省份
                                city = regeocodeAddress.getCity(); // 获取市区
                                county = regeocodeAddress.getDistrict(); // 获取区县名
                                formatAddress.split("省");
                                // The address becomes the marker snippet, which appears in the
                                // info window opened just below.
                                markerOptions.snippet(details);
                                addressMarker = aMap.addMarker(markerOptions);
                                addressMarker.setDraggable(true);// 设置marker可拖动
                                addressMarker.showInfoWindow();// 出现窗口
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult result,
                                                          int code) {
                            }
                        });
                geocodeSearch.getFromLocationAsyn(query); // 异步请求
            }
        });
        // Marker info windows are drawn by CustomInfoAdapter instead of the default layout.
        infoAdapter = new CustomInfoAdapter(this);
        aMap.setInfoWindowAdapter(infoAdapter);
        UiSettings uiSettings = aMap.getUiSettings(); // 地图界面设置
        uiSettings.setZoomPosition(1); // 缩放按钮位置
        uiSettings.setMyLocationButtonEnabled(false); // 隐藏默认的定位按钮
        uiSettings.setTiltGesturesEnabled(false); // 禁用倾斜手势
        uiSettings.setRotateGesturesEnabled(false);// 禁用旋转手势
        uiSettings.setZoomControlsEnabled(false); // 隐藏缩放按钮
        // 初始化定位
        initLocation();
    }

    /**
     * 设置定位显示点
     */
    private void initLocation() {
        myLocationStyle = new MyLocationStyle(); // 初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE); // 定位一次，且将视角移动到地图中心点
        myLocationStyle.showMyLocation(true);// 是否显示自己的定位小蓝点
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点样式
        aMap.setMyLocationEnabled(true);// 设置为true 代表显示定位蓝点，false代表隐藏定位蓝点
        CircleOptions circleOptions = new CircleOptions(); // 在地图上画一个圆形覆盖物
        circleOptions.radius(5000);
        aMap.addCircle(circleOptions); // 在地图上添加圆
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15f)); // 调节缩放
        /**
         * 初始化定位
         */
        locationHelper = new LocationHelper2();
        // The single fix from LocationHelper2 arrives here; startOnceLocation at the end of this
        // method starts the request.
        locationHelper.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel amapLocation) {
                // The fix becomes the chosen point, so confirming without tapping the map saves
                // the user's own location.
                latLng = new LatLng(amapLocation.getLatitue(), amapLocation.getLongitude());
                // Captured so the geocode callback can tell whether a tap has replaced this point
                // in the meantime.
                final LatLng located = latLng;
                aMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(latLng, 15f));
                // Clears an earlier chosen-point marker; the new one is added after reverse
                // geocoding.
                if (addressMarker != null) {
                    addressMarker.remove();
                }
                // 添加定位锚点的marker
                locationMarker = aMap.addMarker(new MarkerOptions()
                        .position(latLng).zIndex(2f)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_location_point)));
                // 加载圆形覆盖物
                CircleOptions circleOptions = new CircleOptions();
                // Small 20 m circle around the fix, with a translucent fill and a stronger outline
                // in the same colour.
                circleOptions.radius(20).fillColor(0x22399bfb)
                        .center(latLng).strokeWidth(1)
                        .strokeColor(0x50399bfb);
                aMap.addCircle(circleOptions);

                // Same draggable marker setup as a map tap, so the located point can be confirmed
                // in the same way.
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_new_address_inmap))
                        .position(latLng).draggable(true);
                // 点击出现位置，并添加标识
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
                GeocodeSearch geocodeSearch = new GeocodeSearch(SettingHomeAndCompanyActivity.this);// 创建对象
                geocodeSearch
                        .setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result,
                                                            int code) {
                                // If the user tapped the map before this answer arrived, the field
                                // no longer holds this fix and the result is dropped.
                                if (located != latLng) {
                                    return; // 已有更新的点击位置
                                }
                                if (result == null || result.getRegeocodeAddress() == null) {
                                    return;
                                }
                                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                                // 获取设置当前位置的详细信息
                                List<PoiItem> pois = regeocodeAddress.getPois();
                                details = pois != null && !pois.isEmpty() ? pois.get(0).toString() : regeocodeAddress.getFormatAddress();
                                String formatAddress = regeocodeAddress.getFormatAddress();// 区域信息
                                city = regeocodeAddress.getCity(); // 获取市区
                                // Only the location path shows the city in the left title text; a
                                // map tap updates city without changing this label.
                                tvLeft.setText(city);
                                province = regeocodeAddress.getProvince();// 获得省份
                                county = regeocodeAddress.getDistrict(); // 获取区县名
                                formatAddress.split("省");
                                markerOptions.snippet(details);
                                addressMarker = aMap.addMarker(markerOptions);
                                addressMarker.setDraggable(true);// 设置marker可拖动
                                addressMarker.showInfoWindow();// 出现窗口
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult result,
                                                          int code) {
                            }
                        });
                geocodeSearch.getFromLocationAsyn(query); // 异步请求
            }

            @Override
            public void onLocationFailure(String errorMsg) {
                // On failure latLng is left unchanged, so at startup the confirm button does
                // nothing until the user taps the map.
                Toast.makeText(SettingHomeAndCompanyActivity.this, "定位失败", Toast.LENGTH_LONG).show();
            }
        });
        // Starts the single location request after the callback has been attached.
        locationHelper.startOnceLocation();
    }

    /**
     * 初始化条目
     */
    private void initViews() {
        // Defaults to 0 when the caller passes no label.
        label = getIntent().getIntExtra("label", 0);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every text change starts a new search for the whole current text; clearing the
                // box shows a prompt and leaves the old list as it is.
                searchKeyword = String.valueOf(charSequence);
                if ("".equals(searchKeyword)) {
                    Toast.makeText(SettingHomeAndCompanyActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    searchPoi(searchKeyword);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Rows are filled by onPoiSearched; tapping a row saves that POI directly, without using
        // the map marker or the confirm button.
        destinationAdapter = new DestinationAdapter(this);
        RecyclerViewLayouts recyclerViewLayouts = new RecyclerViewLayouts();
        recyclerViewLayouts.setupLinearLayout(this,recyclerView, LinearLayoutManager.VERTICAL, 0);
        recyclerView.setAdapter(destinationAdapter);
        destinationAdapter.setOnItemClickListener(new DestinationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DestinationAdapter.Destination item, int position) {
                // The row's title is sent as the details text, along with its own coordinates and
                // region.
                saveAddress(item.getLat(), item.getLon(), item.getProvince(), item.getCity(), item.getCounty(), item.getTitle());
            }
        });
    }


        /**
     * 开始进行poi搜索
     */
    protected void searchPoi(String searchKeyword) {
        // Each new keyword restarts at page 0, and the search region is the city from the latest
        // reverse geocode.
        pageNum = 0;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(searchKeyword, "", city);
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(pageNum);// 设置查询页码

        // A new PoiSearch is created for each keyword; the query field is what onPoiSearched
        // matches answers against.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    /**
     * 保存地址
     */
    private void saveAddress(double latitude, double longitude, String province, String city, String county, String details) {
        // Both callbacks dismiss the loading dialog.
        LoadingDialog.show(this);
        // The stored token travels inside the address item, not at request level.
        String token = CallCarPrefs.getString(this, "token");
        DriverInfoRequest request = new DriverInfoRequest();
        // The request carries a list that holds exactly one address item.
        request.setDatatype("editAddress");
        request.setOp("setdata");
        ArrayList<DriverInfoRequest.AddressItem> list = new ArrayList<>();
        DriverInfoRequest.AddressItem mbean = new DriverInfoRequest.AddressItem();
        // The point is converted before it is sent; coords[0] is used as latitude and coords[1] as
        // longitude.
        double[] coords = CoordinateTransform.gcj02ToWgs84Approx(latitude, longitude); // 进行坐标转换
        mbean.setCity(city);
        mbean.setCounty(county);
        mbean.setDetails(details);
        mbean.setLabel(label);
        mbean.setProvince(province);
        mbean.setLat(coords[0]);
        mbean.setLongX(coords[1]);
        mbean.setToken(token);
        list.add(mbean);
        request.setData(list);
        // On success the caller gets the server response plus the region values passed to this
        // method, and the screen closes; on error the screen stays open and shows the message.
        CallCarApi.editAddress(request, new OnSuccessFaultCallback<LocationResponseBean>(
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LoadingDialog.dismiss(SettingHomeAndCompanyActivity.this);
                        Toast.makeText(SettingHomeAndCompanyActivity.this, "设置地址成功", Toast.LENGTH_LONG).show();
                        LocationResponseBean locationResponseBean = (LocationResponseBean) result;
                        Intent intent = new Intent();
                        intent.putExtra("data", locationResponseBean);
                        // These are the method parameters, which shadow the fields, so a list pick
                        // returns the row's own region.
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("county", county);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    @Override
                    public void onError(String errorMsg) {
                        LoadingDialog.dismiss(SettingHomeAndCompanyActivity.this);
                        Toast.makeText(SettingHomeAndCompanyActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
        ));
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_company;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @SingleClick
    @OnClick({R.id.rl_find_map, R.id.et_search, R.id.tv_right, R.id.btn_sure})
    public void OnClick(View v) {
        // llFirst and rlMap are shown one at a time, and these cases switch between them.
        switch (v.getId()) {
            case R.id.tv_right:
                // The right title text acts as back: from the map panel it returns to the first
                // panel, otherwise it closes the screen.
                if (rlMap.getVisibility() == View.VISIBLE) {
                    llFirst.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;

            case R.id.et_search:
                // Tapping the search box while the map is showing switches back to the first
                // panel.
                if (rlMap.getVisibility() == View.VISIBLE) {
                    llFirst.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_sure: // 保存地址
                // Nothing is saved until a location fix or a map tap has set a point.
                if (latLng == null) {
                    break;
                }
                // Region and details are whatever the latest accepted reverse geocode wrote, so
                // they can lag behind latLng until that answer arrives.
                saveAddress(latLng.latitude, latLng.longitude, province, city, county, details);
                break;

            case R.id.rl_find_map:
                llFirst.setVisibility(View.GONE);
                rlMap.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing on the activity's lifecycle calls keeps the map view in step with the activity.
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
        // The location helper is released before the map view is destroyed.
        locationHelper.destroy();
        mapView.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 搜索POI的结果
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Answers to an earlier keyword are dropped: only the query most recently built in
                // searchPoi updates the list. Example: typing "ab" issues a query for "a" and then
                // one for "ab"; a late answer for "a" does not equal the current query and is
                // ignored.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    ArrayList<DestinationAdapter.Destination> list = new ArrayList<>();
                    List<PoiItem> poiItems = this.poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    this.poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    this.poiResult.getSearchSuggestionKeywords();// 当搜索不到poiitem数据时，
                    // 会返回含有搜索关键字的周边信息
                    for (PoiItem poiItem : poiItems) {
                        // Each POI becomes a row holding its coordinates, title, snippet and
                        // province, city and district names, which a row tap later saves.
                        LatLonPoint point = poiItem.getLatLonPoint();
                        double longitude = point.getLongitude();
                        double latitude = point.getLatitude();
                        String title = poiItem.getTitle();
                        String snippet = poiItem.getSnippet();
                        String provinceName = poiItem.getProvinceName();// 获得省份
                        String cityName = poiItem.getCityName();// 获得市区
                        String adName = poiItem.getAdName(); // 获得区县名
                        list.add(new DestinationAdapter.Destination(latitude, longitude, title, snippet, provinceName, cityName, adName));
                    }
                    // The adapter's data is replaced with this page even when the page is empty.
                    destinationAdapter.setData(list);
                }
            } else {
                // Shown only when the result or its query is null; an empty page gives an empty
                // list instead.
                Toast.makeText(SettingHomeAndCompanyActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SettingHomeAndCompanyActivity.this, "错误码" + rCode, Toast.LENGTH_SHORT).show();
        }
    }
}
