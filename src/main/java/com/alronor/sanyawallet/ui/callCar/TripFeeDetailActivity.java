/*
 * Shows the fee breakdown for one trip. The order number arrives as an intent extra, and a
 * single-item passengerBill getdata request is sent with it and the saved token. The first bill in
 * the response fills the total price and a list of name/value rows. The vehicle level from that
 * same response is kept in a field, so tapping the valuation-rule text can pass it to
 * ValuationRuleActivity as the "type" extra. The back image only finishes the screen.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.bean.request.BillRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CallCarBillResponse;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程费用详情页
 */
public class TripFeeDetailActivity extends BaseActivity{

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_valuation_rule)
    TextView tvValuationRule;
    @BindView(R.id.back_imag)
    ImageView backImag;
    /**
     * Read once from the launching intent; getStringExtra gives null when the extra is absent, and
     * the value goes into the request as it is.
     */
    private String orderNumber;
    /**
     * Filled from the first bill's trip fee on success and stays 0 until then; it is forwarded as
     * a string, so level 3 is sent as "3".
     */
    private int vehicleLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields before the network callback can write into tvPrice
        // and llDetail.
        ButterKnife.bind(this);
        // The order number has to be read before loadTripFee builds the request from it.
        readOrderNumber();
        loadTripFee();
    }

    private void readOrderNumber() {
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("orderNumber");
    }

    private void loadTripFee() {
        String token = CallCarPrefs.getString(this, "token");
        // The request wraps one item holding the order number and token in a list; datatype and op
        // are fixed strings that name the query.
        BillRequest request = new BillRequest();
        List<BillRequest.BillRequestItem> data = new ArrayList<>();
        BillRequest.BillRequestItem item = new BillRequest.BillRequestItem();
        item.setOrderNumber(orderNumber);
        item.setToken(token);
        data.add(item);
        request.setData(data);
        request.setDatatype("passengerBill");
        request.setOp("getdata");
        // The dialog is dismissed in both onSuccess and onError, so every completed call closes
        // it.
        LoadingDialog.show(this);
        CallCarApi.getBill(request, new OnSuccessFaultCallback<CallCarBillResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialog.dismiss(TripFeeDetailActivity.this);
                // Only element 0 of the response data is used, both for vehicleLevel and for the
                // rendered rows.
                CallCarBillResponse response = (CallCarBillResponse) data;
                vehicleLevel = response.getData().get(0).getTripFee().getVehicleLevel();
                showTripFee(response.getData().get(0));
            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(TripFeeDetailActivity.this);
                ToastUtil.show(TripFeeDetailActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));
    }

    private void showTripFee(CallCarBillResponse.BillData data) {
        // The total fee is shown as it arrives, with no unit added, unlike the item rows below.
        tvPrice.setText(data.getTotalFee());
        List<CallCarBillResponse.BillData.TripFee.TripFeeItem> items = data.getTripFee().getItems();
        // Rows are inflated with llDetail as parent for layout params but not attached, so addView
        // adds each one once. The first row always shows the vehicle type label (车辆类型), with its
        // text mapped from the numeric level by CallCarUtil.
        View vehicleLevelView = LayoutInflater.from(this).inflate(R.layout.item_trip_fee, llDetail, false);
        TextView tvName = vehicleLevelView.findViewById(R.id.tv_name);
        TextView tvValue = vehicleLevelView.findViewById(R.id.tv_value);
        tvName.setText("车辆类型");
        tvValue.setText(CallCarUtil.getVehicleLevelName(data.getTripFee().getVehicleLevel()));
        llDetail.addView(vehicleLevelView);
        // One row per fee item follows, in response order, appended after whatever llDetail
        // already holds. Each count gets the 元 suffix, so a count printing as 12.5 shows as
        // "12.5元". An empty item list leaves only the vehicle row.
        for(CallCarBillResponse.BillData.TripFee.TripFeeItem tripFeeItem : items) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_trip_fee, llDetail, false);
            TextView name = view.findViewById(R.id.tv_name);
            TextView value = view.findViewById(R.id.tv_value);
            name.setText(tripFeeItem.getDescX());
            value.setText(tripFeeItem.getCount() + "元");
            llDetail.addView(view);
        }
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip_fee_detail;
    }

    @SingleClick
    @OnClick({R.id.tv_valuation_rule, R.id.back_imag})
    public void onClick(View view) {
        // Both bound views route here and the id picks the branch; vehicleLevel + "" turns the int
        // into the string form that ValuationRuleActivity switches on.
        switch(view.getId()) {
            case R.id.tv_valuation_rule:
                Intent intent = new Intent(TripFeeDetailActivity.this, ValuationRuleActivity.class);
                intent.putExtra("type",vehicleLevel + "");
                startActivity(intent);
                break;
            case R.id.back_imag:
                finish();
                break;
        }
    }
}
