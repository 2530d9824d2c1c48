package com.alronor.sanyawallet.ui.callCar;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.CallCarInfoRequest;
import com.alronor.sanyawallet.network.bean.request.CarTypeRequest;
import com.alronor.sanyawallet.network.bean.request.EstimateRequest;
import com.alronor.sanyawallet.network.bean.request.NearbyVehicleQuery;
import com.alronor.sanyawallet.network.bean.request.OrderListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CallCarInfoResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CarTypeResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CoordinateResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PlaceOrderResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PriceEstimateResponseBean;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.AllAtOnceAdapter;
import com.alronor.sanyawallet.ui.callCar.adapter.CallCarGridAdapter;
import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.widget.wheel.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *------------------------------------------------------------------
 * 叫车 -- 主界面
 *------------------------------------------------------------------
 * Ride hailing: signs the wallet user in to the ride server (the token every later request
 * carries), locates the user as departure, shows nearby cars, lets the user pick a destination,
 * car type (or several at once, or scan a driver's code) and a time (now or booked), estimates the
 * fare and places the order, then follows it on CallingActivity. The side menu opens trips,
 * saved addresses, price rules, terms and invoices.
 */
public class CallCarActivity extends BaseActivity {

    private static final int REQUEST_DEPARTURE = 1;
    private static final int REQUEST_DESTINATION = 2;
    private static final int REQUEST_SCAN = 3;
    /** Car levels that are called (and estimated) as a car; 99 = all at once, 0 = scan a code. */
    private static final String ALL_TYPES = "99";
    private static final String SCAN_TYPE = "0";

    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.mytab)
    TabLayout mytab;
    @BindView(R.id.img_navigation_drop)
    ImageView imgNavigationDrop;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_departure)
    RelativeLayout rlDeparture;
    @BindView(R.id.rl_destination)
    RelativeLayout rlDestination;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ll_often_address)
    LinearLayout llOftenAddress;
    @BindView(R.id.tv_car_type_name)
    TextView tvCarTypeName;
    @BindView(R.id.img_car_type)
    ImageView imgCarType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sure_call)
    TextView tvSureCall;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.rl_appointment_time)
    RelativeLayout rlAppointmentTime;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_call_appointment)
    TextView tvCallAppointment;
    @BindView(R.id.rl_all_an_once)
    RelativeLayout rlAllAnOnce;
    @BindView(R.id.img_car_type1)
    ImageView imgCarType1;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.ll_trip)
    LinearLayout llTrip;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.ll_valuation_rule)
    LinearLayout llValuationRule;
    @BindView(R.id.ll_server)
    LinearLayout llServer;

    private AMap aMap;
    private LocationHelper2 locationHelper;
    private final List<Marker> carMarkers = new ArrayList<>();
    private Marker departureMarker;
    private DestinationAdapter.Destination departureInfo;
    private DestinationAdapter.Destination destinationInfo;
    private String cityName;
    private ArrayList<CarTypeResponseBean.DataBean> carTypes = new ArrayList<>();
    private String selectedType;
    /** Checked car levels of the call-all-at-once list. */
    private List<Integer> allAtOnceLevels = new ArrayList<>();
    private final Map<Integer, Double> prices = new HashMap<>();
    private boolean appointment;
    private String bookTime;
    private CallCarInfoResponse.CallCarInfo unfinishedOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        tvPhone.setText(UserSession.getInstance().getPhone());
        rlOrder.setVisibility(View.GONE);
        setAppointment(false);
        mytab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectType((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectType((String) tab.getTag());
            }
        });
        locationHelper = new LocationHelper2();
        locationHelper.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel model) {
                onLocated(model);
            }

            @Override
            public void onLocationFailure(String text) {
                ToastUtil.show(CallCarActivity.this, text, Toast.LENGTH_LONG);
            }
        });
        locationHelper.startOnceLocation();
        signIn();
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_car;
    }

    private String token() {
        return CallCarPrefs.getString(this, "token");
    }

    /**
     * 乘客登录: the ride server answers the logged-in wallet user's phone with the token that every
     * ride request carries (stored under "token") and the user's unfinished order, if any.
     */
    private void signIn() {
        CallCarInfoRequest request = new CallCarInfoRequest();
        CallCarInfoRequest.CallCarInfoItem item = new CallCarInfoRequest.CallCarInfoItem();
        item.setPhone(UserSession.getInstance().getPhone());
        item.setToken(token());
        item.setCity(cityName);
        request.setData(new ArrayList<>(Arrays.asList(item)));
        request.setDatatype("passengerLogin");
        request.setOp("getdata");
        CallCarApi.getCallCarInfo(request, new OnSuccessFaultCallback<CallCarInfoResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                List<CallCarInfoResponse.CallCarInfo> data = ((CallCarInfoResponse) result).getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                CallCarInfoResponse.CallCarInfo info = data.get(0);
                CallCarPrefs.putString(CallCarActivity.this, "token", info.getToken());
                unfinishedOrder = TextUtils.isEmpty(info.getOrderNumber()) ? null : info;
                rlOrder.setVisibility(unfinishedOrder == null ? View.GONE : View.VISIBLE);
                loadCarTypes();
                loadNearbyVehicles();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(CallCarActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));
    }

    /** The city's car types become the tabs; the scan and all-at-once entries come with them. */
    private void loadCarTypes() {
        CarTypeRequest request = new CarTypeRequest();
        CarTypeRequest.CarTypeItem item = new CarTypeRequest.CarTypeItem();
        item.setToken(token());
        item.setCity(cityName);
        request.setData(new ArrayList<>(Arrays.asList(item)));
        request.setDatatype("queryCarType");
        request.setOp("getdata");
        CallCarApi.getCarTypes(request, new OnSuccessFaultCallback<CarTypeResponseBean>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                List<CarTypeResponseBean.DataBean> data = ((CarTypeResponseBean) result).getData();
                carTypes = data == null ? new ArrayList<CarTypeResponseBean.DataBean>() : new ArrayList<>(data);
                mytab.removeAllTabs();
                for (CarTypeResponseBean.DataBean type : carTypes) {
                    mytab.addTab(mytab.newTab().setText(type.getCarTypeName()).setTag(type.getCarType()));
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(CallCarActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));
    }

    private void selectType(String type) {
        if (SCAN_TYPE.equals(type)) {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
            return;
        }
        selectedType = type;
        boolean all = ALL_TYPES.equals(type);
        llCall.setVisibility(all ? View.GONE : View.VISIBLE);
        rlAllAnOnce.setVisibility(all ? View.VISIBLE : View.GONE);
        if (!all && type != null) {
            int level = Integer.parseInt(type);
            tvCarTypeName.setText(CallCarUtil.getVehicleLevelName(level));
            imgCarType.setImageResource(CallCarUtil.getCarIconRes(level));
        }
        imgCarType1.setImageResource(CallCarUtil.getCarIconRes(99));
        showPrices();
        loadNearbyVehicles();
    }

    /** The car levels an order goes to: the selected one, or those checked in the all-at-once list. */
    private List<Integer> orderLevels() {
        List<Integer> levels = new ArrayList<>();
        if (ALL_TYPES.equals(selectedType)) {
            levels.addAll(allAtOnceLevels);
        } else if (selectedType != null) {
            levels.add(Integer.parseInt(selectedType));
        }
        return levels;
    }

    /** Levels that can be ordered (the grid's scan and all-at-once entries are not cars). */
    private List<Integer> carLevels() {
        List<Integer> levels = new ArrayList<>();
        for (CarTypeResponseBean.DataBean type : carTypes) {
            if (!ALL_TYPES.equals(type.getCarType()) && !SCAN_TYPE.equals(type.getCarType())) {
                levels.add(Integer.parseInt(type.getCarType()));
            }
        }
        return levels;
    }

    /**
     * The located place becomes the departure (its address as the title) at once; the reverse
     * geocoder then names it with the nearest place and its province, city and county.
     */
    private void onLocated(PositionModel model) {
        LatLng latLng = new LatLng(model.getLatitue(), model.getLongitude());
        setDeparture(new DestinationAdapter.Destination(latLng.latitude, latLng.longitude, model.getAddress(),
                model.getAddress(), "", "", ""));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        if (departureMarker != null) {
            departureMarker.remove();
        }
        departureMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point)));
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                LatLonPoint point = result.getRegeocodeQuery().getPoint();
                String title = address.getPois() != null && !address.getPois().isEmpty()
                        ? address.getPois().get(0).getTitle() : address.getFormatAddress();
                DestinationAdapter.Destination departure = new DestinationAdapter.Destination(point.getLatitude(),
                        point.getLongitude(), title, address.getFormatAddress(), address.getProvince(),
                        address.getCity(), address.getDistrict());
                boolean cityChanged = !TextUtils.equals(cityName, address.getCity());
                cityName = address.getCity();
                setDeparture(departure);
                if (cityChanged && !TextUtils.isEmpty(token())) {
                    loadCarTypes();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200f, GeocodeSearch.AMAP));
    }

    private void setDeparture(DestinationAdapter.Destination departure) {
        departureInfo = departure;
        tvStartPlace.setText(TextUtils.isEmpty(departure.getTitle()) ? departure.getDetails() : departure.getTitle());
        loadNearbyVehicles();
        estimate();
    }

    /** Cars of the selected level around the departure, drawn as car icons. */
    private void loadNearbyVehicles() {
        if (departureInfo == null || TextUtils.isEmpty(token())) {
            return;
        }
        NearbyVehicleQuery query = new NearbyVehicleQuery();
        NearbyVehicleQuery.NearbyVehicleItem item = new NearbyVehicleQuery.NearbyVehicleItem();
        item.setToken(token());
        item.setCurrLat(departureInfo.getLat());
        item.setCurrLong(departureInfo.getLon());
        item.setLetfTopLat(departureInfo.getLat() + 0.05);
        item.setLeftTopLong(departureInfo.getLon() - 0.05);
        item.setRightDownLat(departureInfo.getLat() - 0.05);
        item.setRightDownLong(departureInfo.getLon() + 0.05);
        final int level = selectedType == null || ALL_TYPES.equals(selectedType) ? 0 : Integer.parseInt(selectedType);
        item.setVehicleLevel(level);
        query.setData(new ArrayList<>(Arrays.asList(item)));
        query.setDatatype("queryNearbyVehicle");
        query.setOp("getdata");
        CallCarApi.getNearbyVehicles(query, new OnSuccessFaultCallback<CoordinateResponseBean>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                for (Marker marker : carMarkers) {
                    marker.remove();
                }
                carMarkers.clear();
                List<CoordinateResponseBean.Coordinate> cars = ((CoordinateResponseBean) result).getData();
                if (cars == null) {
                    return;
                }
                for (CoordinateResponseBean.Coordinate car : cars) {
                    carMarkers.add(aMap.addMarker(new MarkerOptions().position(new LatLng(car.getLat(), car.getLongX()))
                            .icon(BitmapDescriptorFactory.fromResource(CallCarUtil.getCarIconRes(level)))));
                }
            }

            @Override
            public void onError(String msg) {
            }
        }));
    }

    /** 估价: one estimate per car level once departure and destination are known. */
    private void estimate() {
        if (departureInfo == null || destinationInfo == null || carLevels().isEmpty()) {
            return;
        }
        EstimateRequest request = new EstimateRequest();
        EstimateRequest.EstimateItem item = new EstimateRequest.EstimateItem();
        item.setToken(token());
        fillRoute(item);
        item.setIsBook(appointment ? 1 : 0);
        item.setCartypes(carLevels());
        request.setData(new ArrayList<>(Arrays.asList(item)));
        request.setDatatype("estimatePrice");
        request.setOp("getdata");
        tvPrice.setText("正在估价...");
        CallCarApi.estimatePrice(request, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                prices.clear();
                List<PriceEstimateResponseBean.DataBean> data = ((PriceEstimateResponseBean) result).getData();
                if (data != null) {
                    for (PriceEstimateResponseBean.DataBean price : data) {
                        prices.put(price.getCartype(), price.getPrice());
                    }
                }
                showPrices();
            }

            @Override
            public void onError(String msg) {
                tvPrice.setText("");
                ToastUtil.show(CallCarActivity.this, msg, Toast.LENGTH_LONG);
            }
        });
    }

    private void fillRoute(EstimateRequest.EstimateItem item) {
        item.setDepProvince(departureInfo.getProvince());
        item.setDepCity(departureInfo.getCity());
        item.setDepCounty(departureInfo.getCounty());
        item.setDepDetails(departureInfo.getDetails());
        item.setDepLat(departureInfo.getLat());
        item.setDepLong(departureInfo.getLon());
        item.setDesProvince(destinationInfo.getProvince());
        item.setDesCity(destinationInfo.getCity());
        item.setDesCounty(destinationInfo.getCounty());
        item.setDesDetails(destinationInfo.getDetails());
        item.setDesLat(destinationInfo.getLat());
        item.setDesLong(destinationInfo.getLon());
    }

    private String priceText(int level) {
        Double price = prices.get(level);
        return price == null ? "" : String.format(Locale.CHINA, "%.1f", price);
    }

    private void showPrices() {
        if (selectedType != null && !ALL_TYPES.equals(selectedType)) {
            String price = priceText(Integer.parseInt(selectedType));
            tvPrice.setText(TextUtils.isEmpty(price) ? "" : "约" + price + "元");
        }
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Integer level : allAtOnceLevels) {
            Double price = prices.get(level);
            if (price != null) {
                min = Math.min(min, price);
                max = Math.max(max, price);
            }
        }
        tvCarName.setText(allAtOnceLevels.isEmpty() ? "请选择车型" : "已选" + allAtOnceLevels.size() + "种车型");
        tvPrice1.setText(max > 0 ? String.format(Locale.CHINA, "约%.1f-%.1f元", min, max) : "");
    }

    /** The all-at-once list: every car level with its estimate, checked ones are called together. */
    private void showAllAtOnce() {
        final List<AllAtOnceAdapter.CarItem> items = new ArrayList<>();
        AllAtOnceAdapter.CarItem all = new AllAtOnceAdapter.CarItem();
        all.setType(ALL_TYPES);
        items.add(all);
        boolean allChecked = true;
        for (Integer level : carLevels()) {
            AllAtOnceAdapter.CarItem item = new AllAtOnceAdapter.CarItem();
            item.setType(String.valueOf(level));
            item.setPrice(priceText(level));
            item.setChecked(allAtOnceLevels.contains(level));
            allChecked &= item.isChecked();
            items.add(item);
        }
        all.setChecked(allChecked);
        final AllAtOnceAdapter adapter = new AllAtOnceAdapter(this, items);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle("一键叫多种车型").setView(list)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    allAtOnceLevels = new ArrayList<>();
                    for (AllAtOnceAdapter.CarItem item : adapter.getItems()) {
                        if (item.isChecked() && !ALL_TYPES.equals(item.getType())) {
                            allAtOnceLevels.add(Integer.parseInt(item.getType()));
                        }
                    }
                    showPrices();
                }).show();
    }

    /** The car-type grid (drop-down of the tabs). */
    private void showCarTypeGrid() {
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        CallCarGridAdapter adapter = new CallCarGridAdapter(this, carTypes, R.mipmap.icon_select_boxl_express_train);
        grid.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择车型").setView(grid).show();
        adapter.setOnItemClickListener((v, position) -> {
            dialog.dismiss();
            TabLayout.Tab tab = mytab.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            } else {
                selectType(carTypes.get(position).getCarType());
            }
        });
    }

    private void setAppointment(boolean appointment) {
        this.appointment = appointment;
        tvNow.setSelected(!appointment);
        tvAppointment.setSelected(appointment);
        rlAppointmentTime.setVisibility(appointment ? View.VISIBLE : View.GONE);
        tvCallAppointment.setVisibility(appointment ? View.VISIBLE : View.GONE);
        if (!appointment) {
            bookTime = null;
            tvAppointmentTime.setText("现在出发");
        }
    }

    /** Booking times: every half hour from 30 minutes ahead, for one day. */
    private void showTimePicker() {
        final List<String> times = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 30 + (30 - c.get(Calendar.MINUTE) % 30));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (int i = 0; i < 48; i++) {
            times.add(format.format(c.getTime()));
            c.add(Calendar.MINUTE, 30);
        }
        final WheelPicker<String> picker = new WheelPicker<>(this, times);
        picker.setTitleText("选择用车时间");
        picker.setOnWheelItemSelectedListener((position, item) -> {
            setAppointment(true);
            bookTime = times.get(position);
            tvAppointmentTime.setText(bookTime);
            estimate();
        });
        picker.show();
    }

    /**
     * 叫车: one order for the chosen level(s); a taxi among several levels goes out as its own
     * order (placeMixedOrder), and CallingActivity follows the order numbers.
     */
    private void callCar() {
        if (departureInfo == null) {
            ToastUtil.show(this, "正在获取您的位置，请稍候", Toast.LENGTH_LONG);
            return;
        }
        if (destinationInfo == null) {
            ToastUtil.show(this, "请选择目的地", Toast.LENGTH_LONG);
            return;
        }
        List<Integer> levels = orderLevels();
        if (levels.isEmpty()) {
            ToastUtil.show(this, "请选择车型", Toast.LENGTH_LONG);
            return;
        }
        if (appointment && TextUtils.isEmpty(bookTime)) {
            ToastUtil.show(this, "请选择用车时间", Toast.LENGTH_LONG);
            return;
        }
        final Date orderTime = new Date();
        OrderListResponse request = new OrderListResponse();
        request.setDatatype("placeOrder");
        request.setOp("setdata");
        OrderListResponse.OrderItem item = new OrderListResponse.OrderItem();
        item.setToken(token());
        item.setDepProvince(departureInfo.getProvince());
        item.setDepCity(departureInfo.getCity());
        item.setDepCounty(departureInfo.getCounty());
        item.setDepDetails(departureInfo.getDetails());
        item.setDepLat(departureInfo.getLat());
        item.setDepLong(departureInfo.getLon());
        item.setDesProvince(destinationInfo.getProvince());
        item.setDesCity(destinationInfo.getCity());
        item.setDesCounty(destinationInfo.getCounty());
        item.setDesDetails(destinationInfo.getDetails());
        item.setDesLat(destinationInfo.getLat());
        item.setDesLong(destinationInfo.getLon());
        item.setPassengerNumber(1);
        item.setAddtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(orderTime));
        item.setPrice(levels.size() == 1 ? priceText(levels.get(0)) : "");
        item.setBookTime(appointment ? bookTime : "");
        item.setCallVehicleLevel(levels);
        item.setCallfee(0);
        item.setOrderSource(8);
        item.setOrderMethod(0);
        request.setData(new ArrayList<>(Arrays.asList(item)));
        LoadingDialog.show(this, "正在叫车");
        CallCarApi.placeMixedOrder(request, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(CallCarActivity.this);
                PlaceOrderResponse response = (PlaceOrderResponse) result;
                Intent intent = new Intent(CallCarActivity.this, CallingActivity.class);
                intent.putExtra("departureInfo", departureInfo);
                intent.putExtra("destinationInfo", destinationInfo);
                intent.putExtra("orderNumber", response.getData().get(0).getOrderNumber());
                intent.putExtra("hasOrder", true);
                intent.putExtra("orderTime", orderTime);
                if (appointment) {
                    intent.putExtra("isAppointment", true);
                    intent.putExtra("appointmentTime", bookTime + ":00");
                }
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(CallCarActivity.this);
                ToastUtil.show(CallCarActivity.this, msg, Toast.LENGTH_LONG);
            }
        });
    }

    /** The unfinished order of the sign-in reply, opened on the screen that follows it. */
    private void openUnfinishedOrder() {
        if (unfinishedOrder == null) {
            startActivity(new Intent(this, MyTripActivity.class));
            return;
        }
        Intent intent;
        if (unfinishedOrder.getOrderType() == 0 || unfinishedOrder.getOrderType() == 2) {
            DestinationAdapter.Destination departure = new DestinationAdapter.Destination();
            DestinationAdapter.Destination destination = new DestinationAdapter.Destination();
            departure.setDetails(unfinishedOrder.getDep());
            destination.setDetails(unfinishedOrder.getDes());
            intent = new Intent(this, CallingActivity.class);
            intent.putExtra("departureInfo", departure);
            intent.putExtra("destinationInfo", destination);
        } else {
            intent = new Intent(this, ScanCodeDrivingActivity.class);
        }
        intent.putExtra("orderNumber", unfinishedOrder.getOrderNumber());
        intent.putExtra("hasOrder", true);
        startActivity(intent);
    }

    private Intent placeIntent() {
        Intent intent = new Intent(this, DestinationActivity.class);
        if (departureInfo != null) {
            intent.putExtra("latlng", new LatLng(departureInfo.getLat(), departureInfo.getLon()));
        }
        intent.putExtra("cityName", cityName);
        return intent;
    }

    @OnClick({R.id.back_imag, R.id.img_navigation_drop, R.id.img_menu, R.id.ll_menu, R.id.tv_now, R.id.tv_appointment,
            R.id.rl_time, R.id.rl_departure, R.id.rl_destination, R.id.rl_order, R.id.img_location, R.id.ll_often_address,
            R.id.tv_sure_call, R.id.rl_appointment_time, R.id.rl_all_an_once, R.id.ll_trip, R.id.ll_valuation_rule,
            R.id.ll_server, R.id.ll_invoice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imag:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    finish();
                }
                break;
            case R.id.img_menu:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.ll_menu:
                break;
            case R.id.img_navigation_drop:
                showCarTypeGrid();
                break;
            case R.id.tv_now:
                setAppointment(false);
                estimate();
                break;
            case R.id.tv_appointment:
            case R.id.rl_time:
            case R.id.rl_appointment_time:
                showTimePicker();
                break;
            case R.id.rl_departure:
                startActivityForResult(placeIntent(), REQUEST_DEPARTURE);
                break;
            case R.id.rl_destination:
                startActivityForResult(placeIntent(), REQUEST_DESTINATION);
                break;
            case R.id.rl_order:
                openUnfinishedOrder();
                break;
            case R.id.img_location:
                locationHelper.startOnceLocation();
                break;
            case R.id.ll_often_address:
                startActivity(new Intent(this, OftenUseAddressActivity.class).putExtra("cityName", cityName));
                break;
            case R.id.tv_sure_call:
                callCar();
                break;
            case R.id.rl_all_an_once:
                showAllAtOnce();
                break;
            case R.id.ll_trip:
                startActivity(new Intent(this, MyTripActivity.class));
                break;
            case R.id.ll_valuation_rule:
                ArrayList<CarTypeResponseBean.DataBean> rules = new ArrayList<>();
                for (CarTypeResponseBean.DataBean type : carTypes) {
                    if (!ALL_TYPES.equals(type.getCarType()) && !SCAN_TYPE.equals(type.getCarType())) {
                        rules.add(type);
                    }
                }
                startActivity(new Intent(this, CarTypeValuationRuleActivity.class).putParcelableArrayListExtra("carTypes", rules));
                break;
            case R.id.ll_server:
                startActivity(new Intent(this, ServerActivity.class));
                break;
            case R.id.ll_invoice:
                startActivity(new Intent(this, ChooseInvoiceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            String code = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(code)) {
                startActivity(new Intent(this, ScanCodeOrderActivity.class).putExtra("content", code));
            }
            return;
        }
        DestinationAdapter.Destination place = (DestinationAdapter.Destination) data.getSerializableExtra("data");
        if (place == null) {
            return;
        }
        if (requestCode == REQUEST_DEPARTURE) {
            setDeparture(place);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.getLat(), place.getLon()), 15f));
        } else if (requestCode == REQUEST_DESTINATION) {
            destinationInfo = place;
            tvDestination.setText(TextUtils.isEmpty(place.getTitle()) ? place.getDetails() : place.getTitle());
            estimate();
        }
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
        locationHelper.destroy();
        mapView.onDestroy();
    }
}
