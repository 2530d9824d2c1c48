/*
 * Shows the details of one charging order, using the values passed in the launch intent. onCreate
 * binds the views and then calls initData, which reads the "id", "pid" and "bean" extras. A bean
 * in state 38 or 39 with a non-empty id is shown at once in a processing layout. Every other case
 * goes through loadOrderDetail, which asks the server and fills either the fail layout (states 32
 * to 34) or the success layout. The three layouts share this activity's views, so each branch sets
 * the visibility of all five containers to leave one layout showing.
 */
package com.alronor.sanyawallet.ui.electric;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.ChargeOrderInfoRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderDetail;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingOrderListBean;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;

/**
 * 电力订单详情
 */
public class ElectricOrderDetailActivity extends BaseActivity {

    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;
    @BindView(R.id.rl_fail)
    RelativeLayout rlFail;
    @BindView(R.id.tv_pile_position)
    TextView tvPilePosition;
    @BindView(R.id.tv_electric_price)
    TextView tvElectricPrice;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pile_num)
    TextView tvPileNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_electric_num)
    TextView tvElectricNum;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.tv_return_status)
    TextView tvReturnStatus;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_fail_order_num)
    TextView tvFailOrderNum;
    @BindView(R.id.tv_fail_pile_position)
    TextView tvFailPilePosition;
    @BindView(R.id.tv_fail_pile_num)
    TextView tvFailPileNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.rl_return_money)
    RelativeLayout rlReturnMoney;
    @BindView(R.id.rl_return_status)
    RelativeLayout rlReturnStatus;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_dw_order_num)
    TextView tvDwOrderNum;
    @BindView(R.id.tv_dw_pile_num)
    TextView tvDwPileNum;
    @BindView(R.id.tv_dw_start_time)
    TextView tvDwStartTime;
    @BindView(R.id.tv_dw_status)
    TextView tvDwStatus;
    @BindView(R.id.ll_deal_with)
    LinearLayout llDealWith;
    /**
     * Taken from the "id" extra; stays null when that extra is absent, and is then left out of the
     * server request.
     */
    private String orderId;
    /**
     * Taken from the "pid" extra; stays null when absent, and is then left out of the server
     * request.
     */
    private String pileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, because every branch there writes to the bound fields, which
        // are null until this call.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Decides between showing the passed-in bean directly and fetching the order, from the intent
     * extras alone. Each extra is read only if present, so a missing one leaves its value null
     * rather than failing.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            orderId = intent.getStringExtra("id");
        }
        if (intent.hasExtra("pid")) {
            pileId = intent.getStringExtra("pid");
        }
        // Stays null when no "bean" extra was passed, which forces the server load below.
        ChargingOrderListBean.OrderItem bean = null;
        if (intent.hasExtra("bean")) {
            bean = (ChargingOrderListBean.OrderItem) intent.getSerializableExtra("bean");
        }
        if (bean != null && !TextUtils.isEmpty(orderId)) {
            // 状态 38、39 直接展示传入的订单，其余状态从服务端加载
            if (bean.getOrder_state().equals("38") || bean.getOrder_state().equals("39")) {
                // Processing layout: the success header (rlSuccess) is reused for a notice, and
                // llDealWith holds the order rows while the result and fail sections stay hidden.
                rlSuccess.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);
                rlFail.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                llDealWith.setVisibility(View.VISIBLE);
                // The header label and tvOrderNum are rewritten here, so the success branch of
                // loadOrderDetail shows different text in these same views.
                tv.setText("充值金额（元）");
                tvOrderNum.setText("充电已结束，后台将尽快为您处理订单");
                // Shows the bean's reserve fee in the amount view, where the loaded-order branch
                // shows the total charge fee.
                tvPrice.setText(bean.getReserve_fee());
                tvDwOrderNum.setText(bean.getId());
                tvDwPileNum.setText(bean.getPile_id());
                tvDwStartTime.setText(bean.getCharge_start_time());
                tvDwStatus.setText("处理中");
            } else {
                loadOrderDetail();
            }
        } else {
            // Reached when there is no bean or the "id" extra is empty, for example when only
            // "pid" was passed.
            loadOrderDetail();
        }
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // The stored user id is always sent as uid, whether or not an order or pile id is known.
        String userId = ElectricPrefs.getUserId(this);
        final ChargeOrderInfoRequest infoRequest = new ChargeOrderInfoRequest();
        // oid and pid are set only when non-empty, so a launch with neither extra sends a request
        // that carries only uid.
        if (!TextUtils.isEmpty(orderId)) {
            infoRequest.setOid(orderId);
        }
        if (!TextUtils.isEmpty(pileId)) {
            infoRequest.setPid(pileId);
        }
        infoRequest.setUid(userId);
        WalletRequests.chargeOrderInfo(infoRequest, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object entity) {
                // The casts expect the response to hold a ChargeOrderDetail as its data.
                final ApiResponse resp = (ApiResponse) entity;
                final ChargeOrderDetail data = (ChargeOrderDetail) resp.getData();
                // States 32, 33 and 34 select the fail layout; any other state, including 38 and
                // 39 returned by the server, falls to the success layout.
                if (data.getOrder_state().equals("32") || data.getOrder_state().equals("33") || data.getOrder_state().equals("34")) {
                    rlSuccess.setVisibility(View.GONE);
                    llSuccess.setVisibility(View.GONE);
                    rlFail.setVisibility(View.VISIBLE);
                    llFail.setVisibility(View.VISIBLE);
                    llDealWith.setVisibility(View.GONE);
                    // Station and pile names are joined with no separator, so "A" and "B" show as
                    // "AB".
                    tvFailPilePosition.setText(data.getStation_name() + data.getPile_name());
                    tvFailOrderNum.setText(data.getId());
                    tvFailPileNum.setText(data.getDevice_id());
                    tvOrderTime.setText(data.getCharge_start_time());
                    // Only 32, 33 or 34 reach here, so the final else covers 34; for example state
                    // "33" shows the second reason text.
                    if (data.getOrder_state().equals("32")) {
                        tvFailReason.setText("数据上报异常");
                    } else if (data.getOrder_state().equals("33")) {
                        tvFailReason.setText("启动充电失败");
                    } else {
                        tvFailReason.setText("预约启动失败");
                    }
                } else {
                    rlSuccess.setVisibility(View.VISIBLE);
                    llSuccess.setVisibility(View.VISIBLE);
                    rlFail.setVisibility(View.GONE);
                    llFail.setVisibility(View.GONE);
                    llDealWith.setVisibility(View.GONE);
                    tvOrderNum.setText(data.getId());
                    // Total charge fee goes into the same tvPrice that the processing layout fills
                    // with the reserve fee.
                    tvPrice.setText(data.getCharge_total_fee());
                    tvPilePosition.setText(data.getStation_name() + data.getPile_name());
                    // Switch on the pay-type string: "3" shows the Alipay label, "4" the WeChat
                    // Pay label, "11" the wallet label, and anything else the "other" label.
                    switch (data.getPay_type()) {
                        case "11":
                            tvPayWay.setText("天涯行钱包");
                            break;
                        case "3":
                            tvPayWay.setText("支付宝");
                            break;
                        case "4":
                            tvPayWay.setText("微信支付");
                            break;
                        default:
                            tvPayWay.setText("其他");
                            break;
                    }
                    tvPileNum.setText(data.getDevice_id());
                    tvStartTime.setText(data.getCharge_start_time());
                    tvEndTime.setText(data.getCharge_end_time());
                    // Unit text is appended as is, so an energy value of "12.5" shows as
                    // "12.5kwh".
                    tvElectricNum.setText(data.getCharge_energy() + "kwh");
                    // The refund rows are made visible only in this branch.
                    rlReturnMoney.setVisibility(View.VISIBLE);
                    rlReturnStatus.setVisibility(View.VISIBLE);
                    tvReturnMoney.setText(data.getReturn_fee() + "元");
                    // Only "1" shows the refunded text; any other value, such as "0", shows the
                    // pending text.
                    switch (data.getReturn_status()) {
                        case "1":
                            tvReturnStatus.setText("已退款");
                            break;
                        default:
                            tvReturnStatus.setText("待处理");
                            break;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request only shows the message as a long toast and leaves the views as
                // they were laid out.
                ToastUtil.show(ElectricOrderDetailActivity.this, msg, Toast.LENGTH_LONG);
            }
        }, this));
    }

    @Override
    public boolean isLeftVisible() {
        // Answers the base class's isLeftVisible query with false.
        return false;
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the binding class must find; each required id missing from it makes
        // binding throw.
        return R.layout.activity_electric_order_detail;
    }

    /**
     * The only click handler: it closes the screen, with no result set.
     */
    @SingleClick
    @OnClick(R.id.backImag)
    public void onClick(View v) {
        finish();
    }
}
