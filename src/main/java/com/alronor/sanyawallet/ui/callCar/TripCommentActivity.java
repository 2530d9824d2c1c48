/*
 * Shows one finished ride-hailing order. The trip places and time come from the launching intent,
 * while the driver, car, fare and any existing rating come from a travel-detail request keyed by
 * the order number. onCreate binds the views, then loadArguments fills the intent-based fields and
 * wires the driver row, then loadOrderDetail calls the network and fills the rest in its callback.
 * The isEvaluate flag decides whether the rating area is read-only or opens the comment screen on
 * tap.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class TripCommentActivity extends BaseActivity {

    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rb_comment_grade)
    RatingBar rbCommentGrade;
    @BindView(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_car_color_model)
    TextView tvCarColorModel;
    @BindView(R.id.tv_vehicl_brand)
    TextView tvVehiclBrand;
    @BindView(R.id.tv_vehicle_model)
    TextView tvVehicleModel;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_grade)
    TextView tvDriverGrade;
    @BindView(R.id.rb_driver_grade)
    RatingBar rbDriverGrade;
    @BindView(R.id.ll_valuation)
    LinearLayout llValuation;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.rl_departure)
    RelativeLayout rlDeparture;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.rl_destination)
    RelativeLayout rlDestination;
    @BindView(R.id.tv_grade_content)
    TextView tvGradeContent;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.rl_driver_info)
    RelativeLayout rlDriverInfo;

    /**
     * Order key read from the intent; it is sent in the detail request and forwarded to the fee
     * detail and comment screens.
     */
    private String orderNumber;
    private String orderTime;
    private String departure,destination;
    private boolean isEvaluate; // true-已评论，详情页面，false-未评论，评论页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because loadArguments writes to the bound views, which stay
        // null until they are bound.
        ButterKnife.bind(this);
        loadArguments();
        // Runs after loadArguments so the request carries the orderNumber read from the intent.
        loadOrderDetail();


    }

    /**
     * Copies intent extras into fields and views; a missing string extra leaves its field null,
     * and a missing isEvaluate falls back to false, the comment-entry mode.
     */
    private void loadArguments() {
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("orderNumber");
        isEvaluate = intent.getBooleanExtra("isEvaluate",false);
        orderTime=intent.getStringExtra("orderTime");
        departure=intent.getStringExtra("dep");
        destination=intent.getStringExtra("des");
        // The key is spelled "vechileLevel" and must match the sender exactly; when it is absent
        // the level is 0, which still opens the fee page. It is final so the click listener below
        // can capture it.
        final int vehicleLevel = intent.getIntExtra("vechileLevel", 0);
        tvStartPlace.setText(departure);
        tvDestination.setText(destination);
        tvAppointmentTime.setText(orderTime);
        rlDriverInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // level 4 has no fee detail page
                if (vehicleLevel==4){
                    return;
                }
                // Any level other than 4 opens the fee breakdown for this order.
                Intent intent = new Intent(TripCommentActivity.this, TripFeeDetailActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a one-element request list holding this order number and the stored token, then asks
     * CallCarApi for the travel details; TripDetailActivity sends the same request shape.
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

        // Both the success and the error callback dismiss this dialog, so either outcome closes
        // it.
        LoadingDialog.show(this);
        CallCarApi.getTravelDetail(requestBean, new OnSuccessFaultCallback<DriverOrderResponseBean>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(TripCommentActivity.this);
                // Only the first order in the response data list is read.
                DriverOrderResponseBean.DriverOrderInfo orderInfo = ((DriverOrderResponseBean) result).getData().get(0);
                tvLicensePlate.setText(orderInfo.getLicensePlate());
                String dirverName = orderInfo.getDriverName();
                // An empty or null name yields an empty label; otherwise only the first character
                // is kept and 师傅 is appended, so a three-character name becomes its first
                // character plus 师傅.
                String name = TextUtils.isEmpty(dirverName) ? "" : dirverName.substring(0, 1) + "师傅";
                tvDriverName.setText(name);
                // Appending an empty string turns the numeric grade into display text; the same
                // value drives the star bar below as a float.
                tvDriverGrade.setText(orderInfo.getDriverGrade() + "");
                rbDriverGrade.setRating((float) orderInfo.getDriverGrade());
                // CallCarUtil maps the vehicle color value to the name that is shown.
                String carColor = CallCarUtil.getColorName(orderInfo.getVehicleColor());
                tvCarColorModel.setText(carColor);
                tvVehiclBrand.setText(orderInfo.getVehicleBrand());
                tvVehicleModel.setText(orderInfo.getVehicleModel());
                tvMoney.setText(orderInfo.getActualMoney());
                // Already rated: show the stored order grade as stars, its text label from
                // CallCarUtil in orange, and the saved comment; no tap handler is set on the
                // comment area in this mode.
                if (isEvaluate) {
                    rbCommentGrade.setRating((float) orderInfo.getOrderGrade());
                    tvGradeContent.setText(CallCarUtil.getGradeText((float) orderInfo.getOrderGrade()));
                    tvGradeContent.setTextColor(getResources().getColor(R.color.orange));
                    tvCommentContent.setText(orderInfo.getContent());
                } else {
                    // Not yet rated: the comment area only becomes a link after the details load,
                    // opening CommentActivity for this order with type 1.
                    llComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TripCommentActivity.this, CommentActivity.class);
                            intent.putExtra("orderNumber", orderNumber);
                            intent.putExtra("type", 1);//订单类型
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the dialog closes and the server's message is shown as a long toast;
                // the fields filled by loadArguments stay as they are.
                LoadingDialog.dismiss(TripCommentActivity.this);
                ToastUtil.show(TripCommentActivity.this, errorMsg, Toast.LENGTH_LONG);
            }
        }));
    }


    @OnClick(R.id.back_imag)
    public void onClick(View view) {
        // The binding routes only the back icon here, and it closes the screen.
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
        }
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip_comment;
    }
}
