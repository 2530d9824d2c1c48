/*
 * Shows one trip's details and lets the rider pay for it. The scheduled time comes from the
 * launching intent, and the fare, driver, car and addresses come from a travel-detail request for
 * the order number. onCreate binds the views, reads the intent, then sends the request, and the
 * success callback fills the screen. The click handler opens the payment screen with the displayed
 * fare, opens the fee breakdown, or closes the screen.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.TravelDetailRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverOrderResponseBean;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripDetailActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.rl_departure)
    RelativeLayout rlDeparture;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.rl_destination)
    RelativeLayout rlDestination;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @BindView(R.id.img_driver_header)
    ImageView imgDriverHeader;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_color_model)
    TextView tvCarColorModel;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_grade)
    TextView tvDriverGrade;

    /**
     * Scheduled time passed as a serializable Date; it is only used to fill the time label.
     */
    private Date time;
    /**
     * Read from the intent and used for the request and for both follow-on screens.
     */
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before loadArguments because that method writes to tvTime.
        ButterKnife.bind(this);
        loadArguments();
        // Sent after loadArguments so the order number is already set.
        loadOrderDetail();
    }


    private void loadArguments() {
        Intent intent = getIntent();
        time = (Date) intent.getSerializableExtra("time");
        // Without a time extra the label keeps its layout text.
        if (time != null) {
            // Formats in the device's default time zone; for example, 5 March at 14:07 gives
            // "03月05日 14:07".
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            tvTime.setText(sdf.format(time));
        }
        orderNumber = intent.getStringExtra("orderNumber");
    }

    /**
     * Sends the same one-entry request as TripCommentActivity: the stored token plus the order
     * number, data type pTraveldetailQuery and op getdata.
     */
    private void loadOrderDetail() {
        String token = CallCarPrefs.getString(this, "token");
        TravelDetailRequest requestBean = new TravelDetailRequest();
        TravelDetailRequest.TravelDetailParam param = new TravelDetailRequest.TravelDetailParam();
        List<TravelDetailRequest.TravelDetailParam> list = new ArrayList<>();
        param.setOrderNumber(orderNumber);
        param.setToken(token);
        list.add(param);
        requestBean.setData(list);
        requestBean.setDatatype("pTraveldetailQuery");
        requestBean.setOp("getdata");

        // Both callbacks below dismiss this dialog.
        LoadingDialog.show(this);
        CallCarApi.getTravelDetail(requestBean, new OnSuccessFaultCallback<DriverOrderResponseBean>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(TripDetailActivity.this);
                // Only the first order in the response data list is used.
                DriverOrderResponseBean.DriverOrderInfo orderInfo = ((DriverOrderResponseBean) result).getData().get(0);
                tvPrice.setText(orderInfo.getActualMoney());
                // The head URL is passed through OssManager's getMidUrl before ImageLoader2 loads
                // it into the avatar view.
                ImageLoader2.displayAvatar(TripDetailActivity.this, OssManager.getInstance().getMidUrl(orderInfo.getHeadUrl()), imgDriverHeader);
                tvLicensePlate.setText(orderInfo.getLicensePlate());
                String carColor = CallCarUtil.getColorName(orderInfo.getVehicleColor());
                // Joins the color name and the vehicle model with a middle dot into one label.
                tvCarColorModel.setText(carColor + "·" + orderInfo.getVehicleModel());
                tvCarType.setText(CallCarUtil.getVehicleLevelName(orderInfo.getVehicleLevel()));
                String dirverName = orderInfo.getDriverName();
                // Same rule as on the comment screen: the first character of the name plus 师傅, or
                // an empty label when the name is empty.
                String name = TextUtils.isEmpty(dirverName) ? "" : dirverName.substring(0, 1) + "师傅";
                tvDriverName.setText(name);
                tvDriverGrade.setText(orderInfo.getDriverGrade() + "");
                // Unlike TripCommentActivity, this screen takes the places from the server
                // response rather than from the intent.
                tvStartPlace.setText(orderInfo.getDepDetails());
                tvDestination.setText(orderInfo.getDesDetails());
            }

            @Override
            public void onError(String errorMsg) {
                LoadingDialog.dismiss(TripDetailActivity.this);
                // On failure the dialog closes and the message is shown as a long toast.
                ToastUtil.show(TripDetailActivity.this, errorMsg, Toast.LENGTH_LONG);
            }
        }));
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip_detail;
    }

    @SingleClick
    @OnClick({R.id.btn_sure, R.id.tv_price_text, R.id.back_imag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure://确认支付
                // The amount passed is whatever tvPrice shows, which the detail response sets from
                // the actual money.
                Intent intent = new Intent(TripDetailActivity.this, CallCarPayActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("money", tvPrice.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_price_text://点击查看详情
                // Opens the fee page for this order with no vehicle-level check, unlike the driver
                // row on the comment screen.
                Intent intent1 = new Intent(TripDetailActivity.this, TripFeeDetailActivity.class);
                intent1.putExtra("orderNumber", orderNumber);
                startActivity(intent1);

                break;
            case R.id.back_imag://返回
                finish();
                break;
        }
    }
}
