/*
 * Runs one ride that a passenger starts by scanning a driver's code, from placing the order to the
 * trip's end. onCreate starts OrderStatusService, reads the intent extras and sets up the map,
 * then takes a single location fix. That fix either posts a ConnectEvent for an order that already
 * exists or first places a new order and then posts one. Status changes for the order arrive on
 * the main thread as OrderStatusResponse events in socketConnect. socketConnect switches between
 * the waiting, driver and map panels, and it can load driver info, poll it on a timer, or leave
 * for the trip detail or comment screen. While the ride is under way, driver info leads to a
 * driver position query and an asynchronous drive route search, whose result draws or updates the
 * RouteOverlay; orderNumber, orderStatus and the route fields are the state these steps share.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.network.bean.request.CancelDistributionRequest;
import com.alronor.sanyawallet.network.bean.request.ConnectEvent;
import com.alronor.sanyawallet.network.bean.request.DriverPositionRequest;
import com.alronor.sanyawallet.network.bean.request.OrderListResponse;
import com.alronor.sanyawallet.network.bean.request.TravelDetailRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverPositionResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStatusResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PlaceOrderResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.CallInfoWinAdapter;
import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.ui.routeplan.overlay.RouteOverlay;
import com.alronor.sanyawallet.util.CoordinateTransform;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TimerHelper;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanCodeDrivingActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_wait_order)
    LinearLayout llWaitOrder;
    @BindView(R.id.img_driver_header)
    ImageView imgDriverHeader;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.rb_driver_grade)
    RatingBar rbDriverGrade;
    @BindView(R.id.tv_driver_grade)
    TextView tvDriverGrade;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_car_color_model)
    TextView tvCarColorModel;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.rl_cancel_order)
    RelativeLayout rlCancelOrder;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.img_wait)
    ImageView imgWait;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    /**
     * The map comes from mapView in initMap, so every map call must come after initMap.
     */
    private AMap aMap;
    private MyLocationStyle locationStyle;
    private RouteSearch routeSearch;
    private Marker marker;
    /**
     * Supplies the info windows for markers on aMap; it is built with a Chronometer tick listener.
     */
    private CallInfoWinAdapter callInfoWinAdapter;//地图覆盖物界面
    /**
     * Set from the one-shot location fix; it is the passenger's own position.
     */
    private LatLng userLatLng;
    /**
     * Set in loadDriverInfo from the order's departure coordinates after GCJ conversion, so it
     * serves as the route's start point, not the driver's live position.
     */
    private LatLng driverLatLng;
    /**
     * Read from the "hasOrder" extra, default false; it chooses between reusing orderNumber and
     * placing a new order once the location fix arrives.
     */
    private boolean hasOrder;
    private LocationHelper2 locationHelper;
    /**
     * The scanned driver code from the "code" extra; placeOrder sends it with the new order.
     */
    private String driverCode;
    /**
     * Kept so onDestroy can stop the same OrderStatusService that initOrderData started.
     */
    private Intent serviceIntent;
    /**
     * Comes from the intent when resuming an order, otherwise from the placeOrder response; every
     * request and the socketConnect filter use it.
     */
    private String orderNumber;
    /**
     * Either the "orderTime" extra or the moment placeOrder runs; it is forwarded to
     * TripDetailActivity as "time".
     */
    private Date orderTime;
    /**
     * The departure point from the intent; placeOrder dereferences it without a check, so a new
     * order needs this extra.
     */
    private DestinationAdapter.Destination departureInfo;
    /**
     * Created by the first successful drive route result and reused after that; code that updates
     * the car first checks it for null, because route search is asynchronous.
     */
    private RouteOverlay routeOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife can only find the bound views once the content view exists, so binding has
        // to follow super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs before initMap because the location callback that initMap triggers reads hasOrder,
        // orderNumber and departureInfo.
        initOrderData();
        initMap(savedInstanceState);
    }

    private void initOrderData() {
        // The service is started before any order exists, so it is already running when
        // postOrderEvent first asks it to follow an order.
        serviceIntent = new Intent(this, OrderStatusService.class);
        startService(serviceIntent);
        Intent intent = getIntent();
        driverCode = intent.getStringExtra("code");
        orderNumber = intent.getStringExtra("orderNumber");
        hasOrder = intent.getBooleanExtra("hasOrder", false);
        orderTime = (Date) intent.getSerializableExtra("orderTime");
        departureInfo = (DestinationAdapter.Destination) intent.getSerializableExtra("departureInfo");

        Glide.with(this).load(R.drawable.icon_scan_wait).into(imgWait);
        // The back arrow and the system back key both go through handleBack, so a pending order
        // gets the same confirm dialog either way.
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
    }

    private void initMap(Bundle savedInstanceState) {
        // AMap's TextureMapView needs each lifecycle call forwarded; this one matches the later
        // onResume, onPause, onSaveInstanceState and onDestroy overrides.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(true);
        aMap.showIndoorMap(true);

        // This activity is the listener, so results come back through onDriveRouteSearched.
        routeSearch =new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);


        callInfoWinAdapter = new CallInfoWinAdapter(this, new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {

                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
            }
        });
        aMap.setInfoWindowAdapter(callInfoWinAdapter);

        UiSettings uiSettings = aMap.getUiSettings();
        // The remaining settings hide the built-in buttons and turn off tilt and rotate, so the
        // map stays flat and north-up.
        uiSettings.setZoomPosition(1);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        // Location is started last, once aMap and routeSearch exist, because its callback can lead
        // to route drawing.
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {

        locationStyle = new MyLocationStyle();
        // With LOCATION_TYPE_LOCATE and showMyLocation(false), the map locates the user every 2000
        // ms but draws no location marker; the order flow itself uses LocationHelper2.
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationStyle.interval(2000);
        locationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
        locationHelper = new LocationHelper2();
        locationHelper.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel positionModel) {
                // This single fix is what starts the order flow: an existing order is only
                // subscribed, while a new one is placed first and subscribed once the server
                // returns its number.
                userLatLng = new LatLng(positionModel.getLatitue(), positionModel.getLongitude());
                if (hasOrder) {
                    postOrderEvent(true, orderNumber);
                } else {
                    placeOrder();
                }

            }

            @Override
            public void onLocationFailure(String err) {
                Toast.makeText(ScanCodeDrivingActivity.this, "", Toast.LENGTH_LONG).show();
            }
        });
        // A single fix, so the order is placed or subscribed from this callback rather than from
        // repeated updates.
        locationHelper.startOnceLocation();
    }

    /**
     * Builds a placeOrder request with one OrderItem and, on success, switches to the waiting
     * panel and subscribes to the new order's status.
     */
    private void placeOrder() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        orderTime = Calendar.getInstance().getTime();
        // Whole seconds since the epoch as text; for example, 5,500 ms gives 5500 / 1000 = 5, sent
        // as "5".
        String codeTime = orderTime.getTime() / 1000 + "";
        String orderTimeStr = simpleDateFormat.format(orderTime);
        String token = CallCarPrefs.getString(this, "token");
        OrderListResponse orderInfo = new OrderListResponse();
        orderInfo.setDatatype("placeOrder");
        orderInfo.setOp("setdata");
        List<OrderListResponse.OrderItem> data = new ArrayList<>();
        OrderListResponse.OrderItem pPlaceOrderBean = new OrderListResponse.OrderItem();
        pPlaceOrderBean.setToken(token);
        pPlaceOrderBean.setPassengerNumber(1);

        pPlaceOrderBean.setAddtime(orderTimeStr);
        pPlaceOrderBean.setDriverCode(driverCode);
        pPlaceOrderBean.setCodetime(codeTime);
        pPlaceOrderBean.setOrderSource(8);
        pPlaceOrderBean.setOrderMethod(1);
        // Only the departure fields are filled from departureInfo; every destination field is sent
        // as zero or an empty string.
        pPlaceOrderBean.setDesLat(0);
        pPlaceOrderBean.setDesLong(0);
        pPlaceOrderBean.setDesDetails("");
        pPlaceOrderBean.setDesCounty("");
        pPlaceOrderBean.setDesCity("");
        pPlaceOrderBean.setDesProvince("");
        pPlaceOrderBean.setDepLat(departureInfo.getLat());
        pPlaceOrderBean.setDepLong(departureInfo.getLon());
        pPlaceOrderBean.setDepProvince(departureInfo.getProvince());
        pPlaceOrderBean.setDepDetails(departureInfo.getDetails());
        pPlaceOrderBean.setDepCounty(departureInfo.getCounty());
        pPlaceOrderBean.setDepCity(departureInfo.getCity());
        data.add(pPlaceOrderBean);
        orderInfo.setData(data);
        LoadingDialog.show(this, "");
        CallCarApi.placeOrder(orderInfo, new OnSuccessFaultCallback<PlaceOrderResponse>(new ResultCallback() {
            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(ScanCodeDrivingActivity.this);
                ToastUtil.show(ScanCodeDrivingActivity.this, msg, Toast.LENGTH_LONG);
                // A failed order closes the screen, because without an order number there is
                // nothing to follow.
                finish();
            }


            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(ScanCodeDrivingActivity.this);
                PlaceOrderResponse response = (PlaceOrderResponse) result;
                llWaitOrder.setVisibility(View.VISIBLE);
                rlMap.setVisibility(View.GONE);
                tvRemind.setText("");
                llDriver.setVisibility(View.INVISIBLE);
                llWait.setVisibility(View.VISIBLE);
                // Takes the order number from the first item of the response data; the status
                // socket then filters on it.
                orderNumber = response.getData().get(0).getOrderNumber();
                postOrderEvent(true, orderNumber);
            }
        }));
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Sends a cancelOrder request with a fixed reason and userType 0; the screen closes only
        // when the server confirms, and a failure just shows its message.
        String token = CallCarPrefs.getString(this, "token");
        CancelDistributionRequest cancelInfo = new CancelDistributionRequest();
        List<CancelDistributionRequest.CancelDistributionItem> data = new ArrayList<>();
        CancelDistributionRequest.CancelDistributionItem cancelDistributionBean = new CancelDistributionRequest.CancelDistributionItem();
        cancelInfo.setDatatype("cancelOrder");
        cancelInfo.setOp("setdata");
        cancelDistributionBean.setOrderNumber(orderNumber);
        cancelDistributionBean.setToken(token);
        cancelDistributionBean.setReason("临时有事不能乘车");
        cancelDistributionBean.setUserType(0);
        data.add(cancelDistributionBean);
        cancelInfo.setData(data);
        CallCarApi.cancelDistribution(cancelInfo, new OnSuccessFaultCallback<CommonResponse>(new ResultCallback() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(ScanCodeDrivingActivity.this, msg, Toast.LENGTH_LONG);
            }


            @Override
            public void onSuccess(Object result) {
                ToastUtil.show(ScanCodeDrivingActivity.this, "取消订单成功", Toast.LENGTH_LONG);
                finish();
            }
        }));

    }

    /**
     * Fetches the order's trip details, fills the driver panel and, only while orderStatus is "4"
     * or "10", goes on to query the driver position. Statuses 1 to 3 call it once, while 4 and 10
     * call it on every timer tick.
     */
    private void loadDriverInfo() {
        String token = CallCarPrefs.getString(this, "token");
        TravelDetailRequest requestBody = new TravelDetailRequest();
        TravelDetailRequest.TravelDetailParam data = new TravelDetailRequest.TravelDetailParam();
        List<TravelDetailRequest.TravelDetailParam> dataList = new ArrayList<>();
        data.setOrderNumber(orderNumber);
        data.setToken(token);
        dataList.add(data);
        requestBody.setData(dataList);
        requestBody.setDatatype("pTraveldetailQuery");
        requestBody.setOp("getdata");
        CallCarApi.getTravelDetail(requestBody, new OnSuccessFaultCallback<DriverOrderResponseBean>(new ResultCallback() {
            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(ScanCodeDrivingActivity.this);
                ToastUtil.show(ScanCodeDrivingActivity.this, msg, Toast.LENGTH_LONG);
            }


            @Override
            public void onSuccess(Object result) {

                DriverOrderResponseBean.DriverOrderInfo driverOrderInfo = ((DriverOrderResponseBean) result).getData().get(0);
                tvLicensePlate.setText(driverOrderInfo.getLicensePlate());
                String driverName = driverOrderInfo.getDriverName();
                // Keeps only the first character of the driver's name; for example, "Zhang"
                // becomes "Z", and an empty or null name becomes an empty string.
                driverName = (TextUtils.isEmpty(driverName) ? "" : driverName.substring(0, 1)) + "";
                tvDriverName.setText(driverName + "");
                tvDriverGrade.setText(driverOrderInfo.getDriverGrade() + "");
                rbDriverGrade.setRating((float) driverOrderInfo.getDriverGrade());
                // The avatar URL is passed through OssManager.getMidUrl before it is loaded.
                ImageLoader2.displayAvatar(ScanCodeDrivingActivity.this, OssManager.getInstance().getMidUrl(driverOrderInfo.getHeadUrl()), imgDriverHeader);
                tvOrderCount.setText(driverOrderInfo.getOrderCount() + "");
                String carColor = CallCarUtil.getVehicleColorName(driverOrderInfo.getVehicleColor());
                tvCarColorModel.setText(carColor + "" + driverOrderInfo.getVehicleModel());
                String carType = CallCarUtil.getVehicleTypeName(driverOrderInfo.getVehicleLevel());
                tvCarType.setText(carType);
                // Saved for the call button, which does nothing until this is set.
                driverPhone = driverOrderInfo.getDriverPhone();
                // With no status from the socket yet, only the driver panel is filled.
                if (TextUtils.isEmpty(orderStatus)) {
                    return;
                }

                if (orderStatus.equals("4") || orderStatus.equals("10")) {
                    // The departure point is converted with gcjEncrypt, as is the driver position
                    // later, so both route ends are in the same coordinate system before they
                    // reach the map.
                    double[] pointGCj = CoordinateTransform.gcjEncrypt(driverOrderInfo.getDepLat(), driverOrderInfo.getDepLon());
                    driverLatLng = new LatLng(pointGCj[0], pointGCj[1]);
                    queryDriverPosition(driverOrderInfo.getActualMoney(), driverOrderInfo.getVehicleLevel());
                }

            }

        }));

    }

    /**
     * 获取轿车位置针
     */
    private void queryDriverPosition(String actualMoney, int carType) {
        String token = CallCarPrefs.getString(this, "token");
        DriverPositionRequest requestBody = new DriverPositionRequest();
        List<DriverPositionRequest.OrderHistoryItem> data = new ArrayList<>();
        DriverPositionRequest.OrderHistoryItem historyListBean = new DriverPositionRequest.OrderHistoryItem();
        historyListBean.setOrderNumber(orderNumber);
        historyListBean.setToken(token);
        data.add(historyListBean);
        requestBody.setData(data);
        requestBody.setDatatype("queryDriverPosition");
        requestBody.setOp("getdata");
        CallCarApi.getDriverPosition(requestBody, new OnSuccessFaultCallback<DriverPositionResponse>(new ResultCallback() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(ScanCodeDrivingActivity.this, msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(Object result) {
                // Reads only the first entry of the response data.
                DriverPositionResponse.DriverPosition driverPositionInfo = ((DriverPositionResponse) result).getData().get(0);
                double[] pointGCj = CoordinateTransform.gcjEncrypt(driverPositionInfo.getLat(), driverPositionInfo.getLongX());
                // This local variable hides the field of the same name; the field still holds the
                // departure point, which is why the route start is read through
                // ScanCodeDrivingActivity.this.
                LatLng driverLatLng = new LatLng(pointGCj[0], pointGCj[1]);

                // The search is asynchronous, so the updates below use the previous route's
                // overlay, distance and duration until onDriveRouteSearched replaces them.
                drawRoute(new LatLonPoint(ScanCodeDrivingActivity.this.driverLatLng.latitude,
                        ScanCodeDrivingActivity.this.driverLatLng.longitude), new LatLonPoint(driverLatLng.latitude, driverLatLng.longitude));

                int imgId = CallCarUtil.getCarIconRes(carType);
                // orderStatus can only be "4" or "10" here, because loadDriverInfo calls this
                // method only for those statuses and they are read again when the response
                // arrives.
                if (orderStatus.equals("4")) {
                    String runtime = actualMoney + "";
                    String info = distanceKm + "" + durationMin + "";
                    if (routeOverlay != null) {
                        routeOverlay.updateCarPosition(driverLatLng, imgId);
                    }
                } else if (orderStatus.equals("10")) {
                    if (routeOverlay != null) {
                        routeOverlay.updateCarPosition(driverLatLng, imgId);
                        // At status "10" the overlay also shows an arrival message beside the car.
                        routeOverlay.showInfo("8", "已到达目的地附近，导航结束");
                    }
                }
            }

        }));
    }

    private String driverPhone;
    private final int callType = 2;

    /**
     * Handles the call and cancel buttons; both go through a confirm dialog from DialogManager.
     */
    @OnClick({R.id.rl_call, R.id.rl_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_call:
                // Calling is offered only after loadDriverInfo has supplied a phone number.
                if (!TextUtils.isEmpty(driverPhone)) {
                    DialogManager.getInstance().showConfirm(this, driverPhone, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogManager.getInstance().dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        @SingleClick
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still has to place the call.
                            Intent callphone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverPhone));
                            startActivity(callphone);
                            DialogManager.getInstance().dismiss();
                        }
                    });
                }
                break;
            case R.id.rl_cancel_order:
                // Here the first listener passed to showConfirm cancels the order, while the
                // second only closes the dialog.
                DialogManager.getInstance().showConfirm(this, "是否要取消订单", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().dismiss();
                        cancelOrder();
                    }
                }, new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                        DialogManager.getInstance().dismiss();
                    }
                });
                break;
        }
    }


    /**
     * The latest status string for this order from socketConnect; it stays null until the first
     * matching event, which is why handleBack and loadDriverInfo check it.
     */
    private String orderStatus;

    /**
     * Receives status pushes on the main thread; events for any other order number are ignored,
     * and orderStatus is updated before the switch, so later driver-info responses see the new
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketConnect(OrderStatusResponse event) {
        OrderStatusResponse.OrderStatusData statusData = event.getData();
        if (statusData.getOrderNumber().equals(orderNumber)) {
            orderStatus = statusData.getStatus();
            switch (orderStatus) {
                case "0":
                    // Status "0" shows the waiting animation, with the driver panel hidden but
                    // still taking space.
                    llWaitOrder.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                    tvRemind.setText("");
                    llDriver.setVisibility(View.INVISIBLE);
                    llWait.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    llWaitOrder.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                    // Statuses "1" to "3" show the driver panel; the driver-info response fills
                    // the panel and goes no further, because these statuses are not "4" or "10".
                    llDriver.setVisibility(View.VISIBLE);
                    llWait.setVisibility(View.INVISIBLE);
                    tvTitle.setText("");
                    tvRemind.setText("");
                    //请求司机信息
                    loadDriverInfo();
                    break;
                case "2":
                    llWaitOrder.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                    llDriver.setVisibility(View.VISIBLE);
                    llWait.setVisibility(View.INVISIBLE);
                    tvRemind.setText("司机已到达约定地点，请您准备乘车");
                    //请求司机信息
                    loadDriverInfo();
                    break;
                case "3":
                    llWaitOrder.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                    llDriver.setVisibility(View.VISIBLE);
                    llWait.setVisibility(View.INVISIBLE);
                    //请求司机信息
                    loadDriverInfo();
                    break;
                case "4":
                    tvTitle.setText("");
                    // Status "4" swaps to the map and re-runs loadDriverInfo on each TimerHelper
                    // tick, which keeps the driver position and route fresh.
                    llWaitOrder.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);
                    TimerHelper.startInterval(2000, new TimerHelper.TickListener() {
                        @Override
                        public void onTick(long counter) {
                            //请求司机信息
                            loadDriverInfo();
                        }
                    });
                    break;
                case "5": //结束订单
                    llWaitOrder.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);
                    // Each status that ends the screen cancels the timer first, so polling stops
                    // before the activity closes.
                    TimerHelper.cancelTimer();
                    Intent intent = new Intent(this, TripDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    // Passes the Date under "time"; orderTime may have come from the intent or
                    // from placeOrder.
                    intent.putExtra("time", orderTime);
                    startActivity(intent);
                    finish();
                    break;
                case "6": //评价司机
                    llWaitOrder.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);
                    TimerHelper.cancelTimer();
                    Intent intent1 = new Intent(this, CommentActivity.class);
                    intent1.putExtra("orderNumber", orderNumber);
                    startActivity(intent1);
                    finish();
                    break;
                case "7":

                    break;
                case "8":
                    TimerHelper.cancelTimer();
                    ToastUtil.show(this, "", Toast.LENGTH_LONG);
                    finish();
                    break;
                case "9":
                    TimerHelper.cancelTimer();
                    ToastUtil.show(this, "", Toast.LENGTH_LONG);
                    finish();
                    break;
                case "10":
                    tvTitle.setText("");
                    llWaitOrder.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);
                    // Status "10" polls the same way as "4"; queryDriverPosition then adds the
                    // arrival message.
                    TimerHelper.startInterval(2000, new TimerHelper.TickListener() {
                        @Override
                        public void onTick(long counter) {
                            //请求司机信息
                            loadDriverInfo();
                        }
                    });
                    break;
                // Status "11" ends the screen when no driver took the order in time.
                case "11": //超时取消订单
                    TimerHelper.cancelTimer();
                    ToastUtil.show(this, "没有司机接单，订单超时", Toast.LENGTH_LONG);
                    finish();
                    break;
                case "12":
                    break;
                case "13":
                    break;
                case "14":
                    break;
            }
        }
    }

    /**
     * Holds the flattened points of the latest drive route, replaced on each successful search.
     */
    private List<LatLng> routePoints = new ArrayList<>();

    /**
     * 地图规划路线
     */
    private void drawRoute(LatLonPoint start, LatLonPoint end) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.DriveRouteQuery driveRouteQuery =new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");

        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only a success code with at least one path changes the route; any other error code is
        // shown as a number in a toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {

                    // Only the first path is used, even if the search returned several.
                    final DrivePath drivePath = result.getPaths()
                            .get(0);
                    if(drivePath == null) {
                        return;
                    }
                    List<LatLng> check = new ArrayList<>();
                    List<LatLonPoint> latLonPoints;
                    // Joins every step's polyline into one ordered list; for example, two steps
                    // with 3 and 4 points give 7 points.
                    for (DriveStep step: drivePath.getSteps())
                    {
                        latLonPoints = step.getPolyline();
                        for (LatLonPoint point: latLonPoints)
                        {
                            check.add(new LatLng(point.getLatitude(), point.getLongitude()));
                        }
                    }
                    routePoints = check;
                    routePending = false;
                    // getDistance is in metres and getDuration in seconds; 2500 m gives 2.5 km and
                    // 150 s gives 2, because the integer division drops the remainder.
                    distanceKm = drivePath.getDistance() / 1000f;
                    durationMin = drivePath.getDuration() / 60;

                    // The first result creates the overlay and later ones only replace its points,
                    // so repeated polling reuses one overlay on the map.
                    if (routeOverlay == null) {

                        routeOverlay = new RouteOverlay(aMap, check, "");

                    }
                    else {
                        routeOverlay.updatePoints(check);
                    }
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(ScanCodeDrivingActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show();

                }

            } else {

                Toast.makeText(ScanCodeDrivingActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show();

            }
        } else {
            Toast.makeText(ScanCodeDrivingActivity.this, String.valueOf(errorCode), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Starts true and is cleared by the first successful route result.
     */
    private boolean routePending = true;
    private float distanceKm;
    private long durationMin;

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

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
        // Besides stopping the map, closing posts a ConnectEvent with false and an empty number,
        // cancels any polling timer and stops the service started in initOrderData.
        super.onDestroy();
        mapView.onDestroy();
        postOrderEvent(false, "");
        TimerHelper.cancelTimer();
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    /**
     * Posts a ConnectEvent on the default EventBus; true with an order number is sent once that
     * number is known, and false with an empty number is sent on destroy.
     */
    private void postOrderEvent(boolean isAddSub, String orderNum) {
        ConnectEvent connectEvent = new ConnectEvent();
        connectEvent.setOrderNum(orderNum);
        connectEvent.setFlag(isAddSub);
        EventBus.getDefault().post(connectEvent);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Only a pending order, status "0", asks for confirmation before leaving; in any other state,
     * including before the first status, the screen just closes.
     */
    private void handleBack() {
        if (orderStatus != null && orderStatus.equals("0")) {
            DialogManager.getInstance().showConfirm(this, "正在等待司机接单，确定要取消吗？", "", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().dismiss();
                    // The status is checked again when the user confirms, because a socket event
                    // may have changed it while the dialog was open.
                    if (orderStatus.equals("0")) {
                        cancelOrder();
                    } else {
                        ToastUtil.show(ScanCodeDrivingActivity.this, "订单状态已发生改变", Toast.LENGTH_LONG);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    DialogManager.getInstance().dismiss();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Overrides a BaseActivity hook; this screen returns false.
     */
    @Override
    public boolean isLeftVisible() {
        return false;
    }

    /**
     * Supplies the layout that BaseActivity uses for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code_driving;
    }
}
