/*
 * Shows one parking order's details and lets the user pay an outstanding amount on it. The
 * presenter is created before the base activity's setup, and the views are bound after it. The
 * view callback showPlate receives an order record, fills the labels, picks a status text from the
 * order type and status code, and exposes the arrears button for one case only. Tapping that
 * button opens a payment-type picker, and the chosen channel is forwarded to the presenter's
 * payParkOrder. A PayResultBean event handled in onWxPayResult closes the screen on success.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.PayResultBean;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.fragment.PayTypeFragment;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkOrderPresenter;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.widget.RippleView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity<ParkOrderPresenter> implements PlateContract.PlateDetailView {
    /**
     * These fields are filled by OrderDetailActivity_ViewBinding when ButterKnife.bind runs and
     * nulled by its unbind, so they are null before onCreate binds them.
     */
    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_return_money)
    RelativeLayout rlReturnMoney;
    @BindView(R.id.btn_arrears)
    RippleView btn_arrears;
    @BindView(R.id.rl_return_status)
    RelativeLayout rlReturnStatus;
    @BindView(R.id.tv_parking_order)
    TextView tvParkingOrder;
    @BindView(R.id.tv_amount_money)
    TextView tvAmountMoney;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_arrears_amount)
    TextView tvArrearsAmount;
    @BindView(R.id.tv_park_lot_name)
    TextView tvParkLotName;
    @BindView(R.id.tv_park_type)
    TextView tvParkType;
    @BindView(R.id.tv_into_time)
    TextView tvIntoTime;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.tv_park_time)
    TextView tvParkTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_pay_charges_tips)
    TextView tvPayChargesTips;
    @BindView(R.id.tv_pay_charges)
    TextView tvPayCharges;
    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;
    @BindView(R.id.tv_pile_position)
    TextView tvPilePosition;
    @BindView(R.id.tv_pay_back_amount)
    TextView tvPayBackAmount;
    @BindView(R.id.tv_return_amount)
    TextView tvReturnAmount;
    @BindView(R.id.tv_return_type)
    TextView tvReturnType;
    @BindView(R.id.tv_amount_money_tips)
    TextView tvAmountMoneyTips;
    @BindView(R.id.rl_amount_arrears)
    RelativeLayout rlAmountArrears;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the presenter already exists while BaseActivity's own
        // onCreate runs.
        presenter = new ParkOrderPresenter(this);
        super.onCreate(savedInstanceState);
        // Binding searches the window's view tree and every field is required. The content view
        // must therefore be set by now, and since this method sets none itself, that can only
        // happen during super.onCreate.
        ButterKnife.bind(this);
        setupBackButton();
    }

    private void setupBackButton() {
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public void showPlate(final BargainOrderResponse.BargainOrderPage.BargainOrderRecord order) {
        // The plain labels are filled first. The payment-way label is always the same fixed text,
        // whatever the order.
        tvParkingOrder.setText(String.format("订单%s",order.getBargainOrderCode()));
        tvPayWay.setText(String.format("%s","微信"));
        tvParkLotName.setText(String.format("%s",order.getParkingName()));
        // Order type 0 is treated as a parking-lot order and every other value as roadside. The
        // same split chooses the status table below.
        tvParkType.setText(order.getBargainOrderType() == 0 ? "停车场停车" : "路边停车");
        tvIntoTime.setText(String.format("%s", order.getBerthStartParkingTime()));
        tvOutTime.setText(String.format("%s",order.getBerthEndParkingTime()));
        // Hidden up front on every call, so the arrears button is visible only after the roadside,
        // status 3 branch runs.
        btn_arrears.setVisibility(View.GONE);
        // An exception thrown anywhere in this block skips its remaining steps and is only
        // printed, leaving those labels as they were.
        try {
            // The pattern groups thousands and keeps exactly two decimals, so 1234.5 becomes
            // "1,234.50" and 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("###,##0.00");
            tvPayCharges.setText(df.format(order.getActualPrice()));
            tvAmountMoney.setText(String.format("%s元", df.format(order.getActualPrice())));
            // Stays empty when the status code matches no case, so an unknown code shows a blank
            // status.
            String statusText = "";
            // Parking-lot orders handle codes 1 to 3 only. Any other code, such as 4 or 5, leaves
            // the text empty.
            if (order.getBargainOrderType() == 0){//停车场停车
                switch (order.getOrderStatus()) {
                    case 1:
                        statusText = "未付款";
                        break;
                        case 2:
                        statusText = "已付款";
                        break;
                    case 3:
                        statusText = "已退款";
                        break;
                }
            }else {
                switch (order.getOrderStatus()) {
                    case 1://进行中
                        statusText = "进行中";
                        break;
                    case 2://退费
                        statusText = "退费订单";
                        break;
                    case 3:
                        statusText = "欠费订单";
                        // Only this branch shows the arrears button and amount row, relabels the
                        // paid-amount caption and fills the arrears amount using the same
                        // two-decimal format.
                        btn_arrears.setVisibility(View.VISIBLE);
                        rlAmountArrears.setVisibility(View.VISIBLE);
                        tvAmountMoneyTips.setText("预付金额");
                        tvArrearsAmount.setText(String.format("%s元", df.format(order.getArrearsPrice())));
                        break;
                    case 4:
                        statusText = "已完成";
                        break;

                    case 5:
                        statusText = "rfid未缴费";
                        break;
                }
            }
            tvOrderStatus.setText(statusText);
            // The park time is converted with Integer.valueOf and then formatted by
            // TextFormatter.formatMinutesChinese.
            tvParkTime.setText(String.format("%s", TextFormatter.formatMinutesChinese(Integer.valueOf(order.getParktime()))));

        }catch (Exception e){
            e.printStackTrace();
        }
        // Registered outside the try block, so it is attached even if formatting failed. Because
        // the button is hidden except after the roadside, status 3 branch, it can only be tapped
        // then.
        btn_arrears.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (order != null){
                    // The picker receives the arrears price as a String.valueOf string rather than
                    // the two-decimal display text, and the same string goes to payParkOrder.
                    PayTypeFragment payTypeFragment = PayTypeFragment.newInstance(String.valueOf(order.getArrearsPrice()));
                    payTypeFragment.show(getSupportFragmentManager(), PayTypeFragment.class.getSimpleName());
                    payTypeFragment.setListener(new PayTypeFragment.PayTypeListener() {
                        @Override
                        public void onPaySelected(PayChannel payChannel) {
                            // Sends the order's own code, its arrears order code, the arrears
                            // amount and the chosen channel to the presenter.
                            presenter.payParkOrder(order.getBargainOrderCode(),order.getArrearsOrderCode(),String.valueOf(order.getArrearsPrice()),payChannel);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Runs on the main thread for each delivered PayResultBean. A result of "0" counts as success:
     * it shows a short toast and closes the screen. Any other value shows a long failure toast and
     * keeps the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(PayResultBean payResultBean) {
        if (payResultBean.getResult().equals("0")){
            ToastUtil.show(this, "支付成功，请尽快离场");
            finish();
        }else {
            ToastUtil.show(this,"微信支付失败"  , Toast.LENGTH_LONG);
        }
    }
}
