package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.CancelDistributionRequest;
import com.alronor.sanyawallet.network.bean.request.DriverPositionRequest;
import com.alronor.sanyawallet.network.bean.request.OrderStatusRequest;
import com.alronor.sanyawallet.network.bean.request.TravelDetailRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverPositionResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStatusResponse;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.util.CoordinateTransform;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TimerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 *------------------------------------------------------------------
 * 叫车 -- 等待应答 / 行程中界面
 *------------------------------------------------------------------
 * Follows a ride ordered from CallCarActivity (or reopened from MyTripActivity): polls the order
 * status every 2 s, shows the driver once one has accepted and the car's position while it comes
 * and drives, and moves on to pay (5) or rate (6). "orderNumber" may hold several numbers
 * ("a,b" when a taxi and other car types were called at once): each is polled until one of them
 * is accepted; the others are then cancelled.
 */
public class CallingActivity extends BaseActivity {

    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_color_model)
    TextView tvCarColorModel;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_grade)
    TextView tvDriverGrade;
    @BindView(R.id.rb_driver_grade)
    RatingBar rbDriverGrade;
    @BindView(R.id.img_driver_header)
    ImageView imgDriverHeader;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.rl_cancel_order)
    RelativeLayout rlCancelOrder;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    private AMap aMap;
    private Marker carMarker;
    private DestinationAdapter.Destination departureInfo;
    private DestinationAdapter.Destination destinationInfo;
    /** Order numbers still waiting for a driver; one number once an order is accepted. */
    private List<String> orderNumbers = new ArrayList<>();
    /** The accepted order, null while dispatching. */
    private String orderNumber;
    private Date orderTime;
    private String lastStatus;
    private String driverPhone;
    private int vehicleLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initData();
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calling;
    }

    private void initData() {
        Intent intent = getIntent();
        departureInfo = (DestinationAdapter.Destination) intent.getSerializableExtra("departureInfo");
        destinationInfo = (DestinationAdapter.Destination) intent.getSerializableExtra("destinationInfo");
        orderTime = (Date) intent.getSerializableExtra("orderTime");
        String numbers = intent.getStringExtra("orderNumber");
        if (!TextUtils.isEmpty(numbers)) {
            for (String number : numbers.split("[,;]")) {
                if (!TextUtils.isEmpty(number.trim())) {
                    orderNumbers.add(number.trim());
                }
            }
        }
        if (orderNumbers.size() == 1) {
            orderNumber = orderNumbers.get(0);
        }
        tvTitle.setText(intent.getBooleanExtra("isAppointment", false)
                ? "预约 " + intent.getStringExtra("appointmentTime") : "等待应答");
        tvRemind.setText("正在为您寻找车辆");
        llDriver.setVisibility(View.GONE);
        rlCall.setVisibility(View.GONE);
        showPlaces();
        if (orderNumbers.isEmpty()) {
            ToastUtil.show(this, "订单不存在", Toast.LENGTH_LONG);
            finish();
            return;
        }
        TimerHelper.startInterval(2000L, new TimerHelper.TickListener() {
            @Override
            public void onTick(long counter) {
                for (String number : new ArrayList<>(orderNumbers)) {
                    queryOrderStatus(number);
                }
            }
        });
    }

    /** Marks departure and destination on the map (when the trip carries coordinates). */
    private void showPlaces() {
        LatLng start = null;
        if (departureInfo != null && departureInfo.getLat() != 0) {
            start = new LatLng(departureInfo.getLat(), departureInfo.getLon());
            aMap.addMarker(new MarkerOptions().position(start).title(departureInfo.getText())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point)));
        }
        if (destinationInfo != null && destinationInfo.getLat() != 0) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(destinationInfo.getLat(), destinationInfo.getLon()))
                    .title(destinationInfo.getText())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_new_address_inmap)));
        }
        if (start != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 15f));
        }
    }

    private String token() {
        return CallCarPrefs.getString(this, "token");
    }

    /**
     * 查询订单状态
     */
    private void queryOrderStatus(final String number) {
        OrderStatusRequest request = new OrderStatusRequest();
        OrderStatusRequest.OrderStatusData data = new OrderStatusRequest.OrderStatusData();
        data.setOrderNumber(number);
        data.setToken(token());
        request.setData(new ArrayList<>(Arrays.asList(data)));
        request.setDatatype("wxUserOrderStatus");
        request.setOp("getdata");
        CallCarApi.getOrderStatus(request, new OnSuccessFaultCallback<OrderStatusResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                OrderStatusResponse.OrderStatusData data = ((OrderStatusResponse) result).getData();
                if (data == null || isFinishing()) {
                    return;
                }
                onStatus(number, data);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(CallingActivity.this, message, Toast.LENGTH_SHORT);
            }
        }));
    }

    private void onStatus(String number, OrderStatusResponse.OrderStatusData data) {
        String status = data.getStatus();
        if (orderNumber == null) {
            if ("0".equals(status)) {
                return;
            }
            if (!"11".equals(status) && !"7".equals(status) || orderNumbers.size() == 1) {
                // The first order to leave dispatching is the ride; the other calls are withdrawn.
                orderNumber = number;
                for (String other : orderNumbers) {
                    if (!other.equals(number)) {
                        cancelOrder(other, false);
                    }
                }
                orderNumbers = new ArrayList<>(Arrays.asList(number));
            } else {
                orderNumbers.remove(number);
                return;
            }
        }
        if (!number.equals(orderNumber)) {
            return;
        }
        driverPhone = data.getPhone();
        if ("1".equals(status) || "4".equals(status) || "10".equals(status)) {
            queryDriverPosition();
        }
        if (status == null || status.equals(lastStatus)) {
            return;
        }
        lastStatus = status;
        switch (status) {
            case "1":
                tvTitle.setText("等待接驾");
                tvRemind.setText("司机已接单，正在赶来");
                loadDriverInfo();
                break;
            case "2":
                tvRemind.setText("司机已到达约定地点，请您准备乘车");
                loadDriverInfo();
                break;
            case "3":
                loadDriverInfo();
                break;
            case "4":
                tvTitle.setText("行程中");
                tvRemind.setText("行程已开始，祝您旅途愉快");
                rlCancelOrder.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                loadDriverInfo();
                break;
            case "10":
                tvTitle.setText("行程中");
                tvRemind.setText("即将到达目的地");
                rlCancelOrder.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                loadDriverInfo();
                break;
            case "5":
                TimerHelper.cancelTimer();
                Intent detail = new Intent(this, TripDetailActivity.class);
                detail.putExtra("orderNumber", orderNumber);
                startActivity(detail);
                finish();
                break;
            case "6":
                TimerHelper.cancelTimer();
                Intent comment = new Intent(this, CommentActivity.class);
                comment.putExtra("orderNumber", orderNumber);
                startActivity(comment);
                finish();
                break;
            case "7":
                showFinish(1);
                break;
            case "11":
                showFinish(0);
                break;
            case "8":
                TimerHelper.cancelTimer();
                ToastUtil.show(this, "司机撤销订单", Toast.LENGTH_LONG);
                finish();
                break;
            case "9":
                TimerHelper.cancelTimer();
                ToastUtil.show(this, "司机违约订单", Toast.LENGTH_LONG);
                finish();
                break;
            default:
                break;
        }
    }

    /** Cancelled (1) or no car found (0): the summary screen. */
    private void showFinish(int type) {
        TimerHelper.cancelTimer();
        Intent intent = new Intent(this, TripFinishActivity.class);
        intent.putExtra("depAddress", departureInfo == null ? "" : departureInfo.getDetails());
        intent.putExtra("desAddress", destinationInfo == null ? "" : destinationInfo.getDetails());
        intent.putExtra("time", orderTime);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    /**
     * 查询司机信息
     */
    private void loadDriverInfo() {
        TravelDetailRequest request = new TravelDetailRequest();
        TravelDetailRequest.TravelDetailParam param = new TravelDetailRequest.TravelDetailParam();
        param.setOrderNumber(orderNumber);
        param.setToken(token());
        request.setData(new ArrayList<>(Arrays.asList(param)));
        request.setDatatype("pTraveldetailQuery");
        request.setOp("getdata");
        CallCarApi.getTravelDetail(request, new OnSuccessFaultCallback<DriverOrderResponseBean>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                DriverOrderResponseBean.DriverOrderInfo info = ((DriverOrderResponseBean) result).getData().get(0);
                llDriver.setVisibility(View.VISIBLE);
                rlCall.setVisibility(View.VISIBLE);
                tvLicensePlate.setText(info.getLicensePlate());
                String driverName = info.getDriverName();
                tvDriverName.setText(TextUtils.isEmpty(driverName) ? "" : driverName.substring(0, 1) + "师傅");
                tvDriverGrade.setText(info.getDriverGrade() + "");
                rbDriverGrade.setRating((float) info.getDriverGrade());
                ImageLoader2.displayAvatar(CallingActivity.this, OssManager.getInstance().getMidUrl(info.getHeadUrl()), imgDriverHeader);
                tvOrderCount.setText(info.getOrderCount() + "单");
                tvCarColorModel.setText(CallCarUtil.getColorName(info.getVehicleColor()) + "·" + info.getVehicleModel());
                vehicleLevel = info.getVehicleLevel();
                tvCarType.setText(CallCarUtil.getVehicleLevelName(vehicleLevel));
                if (!TextUtils.isEmpty(info.getDriverPhone())) {
                    driverPhone = info.getDriverPhone();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(CallingActivity.this, message, Toast.LENGTH_LONG);
            }
        }));
    }

    /** Moves the car marker to the driver's last position (sent as WGS-84, shown as GCJ-02). */
    private void queryDriverPosition() {
        DriverPositionRequest request = new DriverPositionRequest();
        DriverPositionRequest.OrderHistoryItem item = new DriverPositionRequest.OrderHistoryItem();
        item.setOrderNumber(orderNumber);
        item.setToken(token());
        request.setData(new ArrayList<>(Arrays.asList(item)));
        request.setDatatype("queryDriverPosition");
        request.setOp("getdata");
        CallCarApi.getDriverPosition(request, new OnSuccessFaultCallback<DriverPositionResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                List<DriverPositionResponse.DriverPosition> data = ((DriverPositionResponse) result).getData();
                if (data == null || data.isEmpty() || isFinishing()) {
                    return;
                }
                double[] gcj = CoordinateTransform.gcjEncrypt(data.get(0).getLat(), data.get(0).getLongX());
                LatLng position = new LatLng(gcj[0], gcj[1]);
                if (carMarker == null) {
                    carMarker = aMap.addMarker(new MarkerOptions().position(position)
                            .icon(BitmapDescriptorFactory.fromResource(CallCarUtil.getCarIconRes(vehicleLevel))));
                } else {
                    carMarker.setPosition(position);
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLng(position));
            }

            @Override
            public void onError(String message) {
            }
        }));
    }

    /**
     * 取消订单; leave closes the screen once the server has cancelled it.
     */
    private void cancelOrder(String number, final boolean leave) {
        CancelDistributionRequest request = new CancelDistributionRequest();
        CancelDistributionRequest.CancelDistributionItem item = new CancelDistributionRequest.CancelDistributionItem();
        item.setOrderNumber(number);
        item.setToken(token());
        item.setReason("临时有事不能乘车");
        item.setUserType(0);
        request.setData(new ArrayList<>(Arrays.asList(item)));
        request.setDatatype("cancelOrder");
        request.setOp("setdata");
        CallCarApi.cancelDistribution(request, new OnSuccessFaultCallback<CommonResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (leave) {
                    TimerHelper.cancelTimer();
                    ToastUtil.show(CallingActivity.this, "订单已取消", Toast.LENGTH_SHORT);
                    finish();
                }
            }

            @Override
            public void onError(String message) {
                if (leave) {
                    ToastUtil.show(CallingActivity.this, message, Toast.LENGTH_LONG);
                }
            }
        }));
    }

    @OnClick({R.id.back_imag, R.id.tv_cancel, R.id.rl_call, R.id.rl_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.rl_cancel_order:
                DialogManager.getInstance().showConfirm(this, "是否要取消订单", "确定取消", "否，再等等", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().dismiss();
                        for (String number : new ArrayList<>(orderNumbers)) {
                            cancelOrder(number, true);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().dismiss();
                    }
                });
                break;
            case R.id.rl_call:
                if (!TextUtils.isEmpty(driverPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + driverPhone));
                    startActivity(intent);
                }
                break;
            default:
                break;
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
        TimerHelper.cancelTimer();
        mapView.onDestroy();
    }
}
