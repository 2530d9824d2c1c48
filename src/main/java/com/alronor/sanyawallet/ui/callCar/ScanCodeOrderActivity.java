/*
 * Places a ride order for a scanned driver, or resumes one that already has an order number, then
 * tracks it until it leaves the waiting stage. initViews reads the driver code and an optional
 * order number from the intent. Once an order number exists, a TimerHelper interval calls
 * queryOrderStatus every 2000 ms. Each change of status either redraws the waiting or driver panel
 * (loading details through loadDriverInfo) or opens another screen and finishes. The callbacks
 * share driverCode, orderNumber, driverPhone and lastStatus, and onDestroy cancels the timer.
 */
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

import com.bumptech.glide.Glide;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.bean.request.CancelDistributionRequest;
import com.alronor.sanyawallet.network.bean.request.OrderListResponse;
import com.alronor.sanyawallet.network.bean.request.OrderStatusRequest;
import com.alronor.sanyawallet.network.bean.request.TravelDetailRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStatusResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PlaceOrderResponse;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TimerHelper;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *------------------------------------------------------------------
 *扫码点单 -- 订单详情界面
 *------------------------------------------------------------------
 */

public class ScanCodeOrderActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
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
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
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
    @BindView(R.id.img_wait)
    ImageView imgWait;
    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    /**
     *  司机code
     */
    private String driverCode;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 拨打电话用的手机号码
     */
    private String driverPhone;


    /**
     * Last status that queryOrderStatus acted on; it starts null, so the first response is always
     * handled. After that, a poll only counts when its status differs. For example, replies "0",
     * "0", "1" redraw on the first "0" and on the "1" only.
     */
    private String lastStatus;
    /**
     * Set only in placeOrder, where the same instant produces both the formatted addtime and the
     * codetime seconds, so the two fields always agree.
     */
    private Date orderTime;

    /**
     * Views are bound before initViews runs, because initViews sets listeners on them and would
     * otherwise meet null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code_order;
    }

    /**
     * The intent extra "content" carries the driver code and "orderNumber" carries an existing
     * order; either may be absent.
     */
    private void initViews() {
        Intent intent = getIntent();
        driverCode = intent.getStringExtra("content");
        orderNumber = intent.getStringExtra("orderNumber");

        Glide.with(this).load(R.drawable.icon_scan_wait).into(imgWait);
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty or missing order number means a fresh scan. In that case placeOrder starts
        // polling only after the server returns a number, so no status query is sent without one.
        if (TextUtils.isEmpty(orderNumber)) {
            placeOrder();
        } else {
            // Resumes tracking an existing order. Each tick sends a full status request, and the
            // tick counter is not used.
            TimerHelper.startInterval(2000L, new TimerHelper.TickListener() {
                @Override
                public void onTick(long counter) {
                    queryOrderStatus();
                }
            });
        }

        // Cancelling goes through a confirm dialog. Its first listener dismisses the dialog and
        // then calls cancelOrder; its second listener only dismisses it.
        rlCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showConfirm(ScanCodeOrderActivity.this, "是否要取消订单", "确定取消", "否，再等等", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().dismiss();
                        cancelOrder();
                    }
                }, new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().dismiss();
                    }
                });
            }
        });

        // driverPhone is filled by each status poll, so before the first successful poll a tap
        // here does nothing.
        rlCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(driverPhone)) {
                    DialogManager.getInstance().showConfirm(ScanCodeOrderActivity.this, driverPhone, "取消", "呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogManager.getInstance().dismiss();
                        }
                    }, new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the number prefilled; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + driverPhone);
                            intent.setData(data);
                            startActivity(intent);
                            DialogManager.getInstance().dismiss();
                        }
                    });

                }
            }
        });
    }

    /**
     *  下单
     */
    private void placeOrder() {
        // The date pattern uses the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        orderTime = Calendar.getInstance().getTime();
        // codetime is the order instant in whole seconds, with milliseconds cut off by integer
        // division. For example, 1700000000123 ms becomes "1700000000".
        String codetime = orderTime.getTime() / 1000 + "";
        String addTime = dateFormat.format(orderTime);
        String token = CallCarPrefs.getString(this, "token");


        // The request carries a single item, with datatype "placeOrder" and op "setdata". The
        // passenger count, order source 8 and order method 1 are fixed values.
        OrderListResponse request = new OrderListResponse();
        request.setDatatype("placeOrder");
        request.setOp("setdata");
        List<OrderListResponse.OrderItem> list = new ArrayList<>();

        OrderListResponse.OrderItem item = new OrderListResponse.OrderItem();
        item.setToken(token);
        //乘客人数，由于是扫码点单，这里写死为1
        item.setPassengerNumber(1);
        // 下单时间
        item.setAddtime(addTime);
        // 司机code
        item.setDriverCode(driverCode);
        // 传递的是下单时间的时间戳（秒）
        item.setCodetime(codetime);
        // 下单来源
        item.setOrderSource(8);
        // 下单方式
        item.setOrderMethod(1);

        list.add(item);
        request.setData(list);
        // The loading dialog is dismissed in both callbacks, so a failed order leaves the screen
        // usable.
        LoadingDialog.show(this, "正在下单");

        CallCarApi.placeOrder(request,
                new OnSuccessFaultCallback<PlaceOrderResponse>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LoadingDialog.dismiss(ScanCodeOrderActivity.this);
                        PlaceOrderResponse response = (PlaceOrderResponse) result;
                        // Only the first element of the reply is read; an empty data list would
                        // throw here.
                        PlaceOrderResponse.OrderNumberItem data = response.getData().get(0);
                        // The number is stored before polling starts, so every later status query,
                        // driver lookup and cancel refers to this order.
                        orderNumber = data.getOrderNumber();

                        //定时查询订单状态
                        TimerHelper.startInterval(2000L, new TimerHelper.TickListener() {
                            @Override
                            public void onTick(long counter) {
                                queryOrderStatus();
                            }
                        });

                    }

                    @Override
                    public void onError(String message) {
                        LoadingDialog.dismiss(ScanCodeOrderActivity.this);
                        ToastUtil.show(ScanCodeOrderActivity.this, message, Toast.LENGTH_LONG);
                    }
                }));
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The token comes from CallCarPrefs under "token", the same key every request in this
        // class uses.
        String token = CallCarPrefs.getString(this, "token");

        //发送请求
        CancelDistributionRequest request = new CancelDistributionRequest();
        List<CancelDistributionRequest.CancelDistributionItem> list = new ArrayList<>();
        CancelDistributionRequest.CancelDistributionItem listItem = new CancelDistributionRequest.CancelDistributionItem();

        // The request has datatype "cancelOrder" and op "setdata", with a fixed reason text and
        // userType 0.
        request.setDatatype("cancelOrder");
        request.setOp("setdata");
        listItem.setOrderNumber(orderNumber);
        listItem.setToken(token);
        listItem.setReason("临时有事不能乘车");
        listItem.setUserType(0);
        list.add(listItem);
        request.setData(list);

        CallCarApi.cancelDistribution(request,
                new OnSuccessFaultCallback<CommonResponse>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        CommonResponse response = (CommonResponse) result;
                        // Finishing the activity triggers onDestroy, which stops the polling
                        // interval.
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the screen stays open and polling goes on, so a later status
                        // change can still move the flow forward.
                        ToastUtil.show(ScanCodeOrderActivity.this, message, Toast.LENGTH_LONG);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval started in initViews or placeOrder; without this, ticks would keep
        // sending requests after the screen has closed.
        TimerHelper.cancelTimer();
    }

    /**
     * 查询司机信息
     */
    private void loadDriverInfo() {
        // Called from queryOrderStatus for statuses "1", "2" and "3". It uses datatype
        // "pTraveldetailQuery" and op "getdata" for the current orderNumber.
        String token = CallCarPrefs.getString(this, "token");

        TravelDetailRequest request = new TravelDetailRequest();
        TravelDetailRequest.TravelDetailParam detailParam = new TravelDetailRequest.TravelDetailParam();
        List<TravelDetailRequest.TravelDetailParam> list = new ArrayList<>();
        detailParam.setOrderNumber(orderNumber);
        detailParam.setToken(token);
        list.add(detailParam);
        request.setData(list);
        request.setDatatype("pTraveldetailQuery");
        request.setOp("getdata");

        CallCarApi.getTravelDetail(request,
                new OnSuccessFaultCallback<DriverOrderResponseBean>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only the first element of the reply is used.
                        DriverOrderResponseBean.DriverOrderInfo detailData = ((DriverOrderResponseBean) result).getData().get(0);

                        // The waiting panel is made INVISIBLE, which keeps its space; status "0"
                        // checks for exactly this state to bring the panel back.
                        llWait.setVisibility(View.INVISIBLE);
                        llDriver.setVisibility(View.VISIBLE);
                        tvLicensePlate.setText(detailData.getLicensePlate());
                        String driverName = detailData.getDriverName();
                        if (TextUtils.isEmpty(driverName)) {
                            driverName = "";
                        } else {
                            // Only the first character of the name is shown, followed by "师傅". A
                            // three-character name therefore appears as its first character plus
                            // 师傅, and an empty name shows blank.
                            driverName = driverName.substring(0, 1) + "师傅";
                        }
                        tvDriverName.setText(driverName);
                        // The same grade fills both the text label and the rating bar, where it is
                        // cast to float.
                        tvDriverGrade.setText(detailData.getDriverGrade() + "");
                        //设置司机评分
                        rbDriverGrade.setRating((float) detailData.getDriverGrade());
                        //设置司机头像
                        ImageLoader2.displayAvatar(ScanCodeOrderActivity.this, OssManager.getInstance().getMidUrl(detailData.getHeadUrl()), imgDriverHeader);
                        // The count is shown with the suffix "单".
                        tvOrderCount.setText(detailData.getOrderCount() + "单");
                        String colorName = CallCarUtil.getColorName(detailData.getVehicleColor());

                        // The colour name from CallCarUtil and the vehicle model are joined with
                        // "·".
                        tvCarColorModel.setText(colorName + "·" + detailData.getVehicleModel());

                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(ScanCodeOrderActivity.this, message, Toast.LENGTH_LONG);
                    }
                }));
    }

    /**
     * 查询订单状态
     */
    private void queryOrderStatus() {
        // Runs on every timer tick. The token is read again each time rather than cached.
        String token = CallCarPrefs.getString(this, "token");

        //查询订单状态
        OrderStatusRequest request = new OrderStatusRequest();
        List<OrderStatusRequest.OrderStatusData> dataList = new ArrayList<>();
        OrderStatusRequest.OrderStatusData orderStatusData = new OrderStatusRequest.OrderStatusData();
        orderStatusData.setOrderNumber(orderNumber);
        orderStatusData.setToken(token);
        dataList.add(orderStatusData);
        request.setData(dataList);
        request.setDatatype("wxUserOrderStatus");
        request.setOp("getdata");
        // A loading dialog is shown on every 2-second poll and is dismissed in both callbacks.
        LoadingDialog.show(this);
        CallCarApi.getOrderStatus(request,
                new OnSuccessFaultCallback<OrderStatusResponse>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LoadingDialog.dismiss(ScanCodeOrderActivity.this);
                        OrderStatusResponse response = (OrderStatusResponse) result;
                        // The phone number is refreshed on every reply, even when the status has
                        // not changed, so the call button always uses the latest value.
                        String orderStatus = response.getData().getStatus();
                        //更新手机号，用于拨打电话
                        driverPhone = response.getData().getPhone();
                        // The UI is only touched when the status changes. Repeated identical
                        // replies update driverPhone and nothing else.
                        if (TextUtils.isEmpty(lastStatus) || !lastStatus.equals(orderStatus)) {
                            lastStatus = orderStatus;
                            // Any status not listed here, such as "7", is still recorded in
                            // lastStatus but causes no visible change.
                            switch (orderStatus){
                                // Status "0": the driver panel is hidden, and the waiting panel is
                                // restored only if loadDriverInfo had made it INVISIBLE.
                                case "0":
                                    tvRemind.setText("派单中");
                                    llDriver.setVisibility(View.GONE);
                                    if (llWait.getVisibility() == View.INVISIBLE) {
                                        llWait.setVisibility(View.VISIBLE);
                                    }
                                    break;

                                //司机接单
                                // driver picked up the order
                                case "1":
                                    tvTitle.setText("等待接驾");
                                    tvRemind.setText("司机已接单");
                                    loadDriverInfo();
                                    break;

                                // arrived at the designated location
                                case "2":
                                    tvRemind.setText("司机已到达约定地点，请您准备乘车");
                                    loadDriverInfo();
                                    break;

                                // Status "3" refreshes the driver details but leaves the title and
                                // reminder text as they were.
                                case "3":
                                    loadDriverInfo();
                                    break;

                                // The timer is not cancelled here; finish() leads to onDestroy,
                                // which stops it.
                                case "4":
                                    //乘客乘车中
                                    // start driving
                                    Intent intent = new Intent(ScanCodeOrderActivity.this, ScanCodeDrivingActivity.class);
                                    intent.putExtra("orderNumber", orderNumber);
                                    intent.putExtra("hasOrder", true);
                                    startActivity(intent);
                                    finish();
                                    break;

                                // The timer is cancelled before the next screen opens, so no
                                // further tick can fire in between.
                                case "5":
                                    //订单完成
                                    //order completed
                                    TimerHelper.cancelTimer();
                                    Intent tripDetailIntent = new Intent(ScanCodeOrderActivity.this, TripDetailActivity.class);
                                    tripDetailIntent.putExtra("orderNumber", orderNumber);
                                    startActivity(tripDetailIntent);
                                    finish();
                                    break;

                                // Status "6" hands the order to CommentActivity, stopping polling
                                // first just as status "5" does.
                                case "6":
                                    TimerHelper.cancelTimer();
                                    Intent commentIntent = new Intent(ScanCodeOrderActivity.this, CommentActivity.class);
                                    commentIntent.putExtra("orderNumber", orderNumber);
                                    startActivity(commentIntent);
                                    finish();
                                    break;

                                // For statuses "8", "9" and "11", a toast is shown and the screen
                                // closes; onDestroy then stops polling.
                                case "8":
                                    //司机撤销订单
                                    ToastUtil.show(ScanCodeOrderActivity.this, "司机撤销订单", Toast.LENGTH_LONG);
                                    finish();
                                    break;

                                case "9":
                                    //司机违约
                                    ToastUtil.show(ScanCodeOrderActivity.this, "司机违约订单", Toast.LENGTH_LONG);
                                    finish();
                                    break;

                                // Status "10" goes to the same driving screen, with the same
                                // extras, as status "4".
                                case "10":
                                    Intent drivingIntent = new Intent(ScanCodeOrderActivity.this, ScanCodeDrivingActivity.class);
                                    drivingIntent.putExtra("orderNumber", orderNumber);
                                    drivingIntent.putExtra("hasOrder", true);
                                    startActivity(drivingIntent);
                                    finish();
                                    break;

                                case "11":
                                    ToastUtil.show(ScanCodeOrderActivity.this, "没有司机接单，订单超时", Toast.LENGTH_LONG);
                                    finish();
                                    break;
                            }

                        }
                    }

                    // A failed poll shows a toast but keeps the timer running, so the next tick
                    // tries again, and a steady failure shows a toast every 2 seconds.
                    @Override
                    public void onError(String message) {
                        LoadingDialog.dismiss(ScanCodeOrderActivity.this);
                        ToastUtil.show(ScanCodeOrderActivity.this, message, Toast.LENGTH_LONG);
                    }
                }));
    }
}
