/*
 * Shows one card order's details. onCreate reads the order id from the launching Intent and posts
 * an order-detail request; the reply comes back through the shared Handler, which fills the buyer,
 * address, price and goods views and picks the button labels for the order's status code. The
 * status and order number saved from that reply decide what the left, right and refund buttons do
 * when tapped. In the waiting-for-payment state the right button posts a pay request, and its
 * reply opens the payment screen. Each request and its reply are matched by the message codes 1000
 * and 1001.
 */
package com.alronor.sanyawallet.ui.mall.card;

import statusbar.util.StatusBarUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.order.ExpressQureyActivity;
import com.alronor.sanyawallet.ui.mall.order.MallPayCenterActivity;
import com.alronor.sanyawallet.ui.mall.order.RefundOrderApplyActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡券待发货详情页
 */
public class CardWaitSendDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Overwritten in onCreate and null if the Intent has no "order_id" extra; it is sent in the
     * detail request and passed on to the logistics and refund screens.
     */
    private String orderId = "";
    /**
     * Stays empty until the detail reply arrives, so every click branch in onClick is skipped
     * before then; afterwards it holds the server's order_status_code.
     */
    private String orderStatus = "";
    /**
     * Static reference to the most recently created screen. It serves as the Context for dialogs,
     * requests, toasts and image loading, and each onCreate replaces it.
     */
    public static CardWaitSendDetailActivity instance;
    /**
     * Static order number shared between the detail reply, which sets it, and requestPayment,
     * which sends it. A pay request made before any reply sends the empty string, and the pay
     * reply overwrites it again.
     */
    public static String orderSn = "";

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;

    @BindView(R.id.tv_card_name)
    TextView tvName;
    @BindView(R.id.desTxt)
    TextView textViewDes;
    @BindView(R.id.priceTxt)
    TextView textViewPrice;
    @BindView(R.id.tv_nums)
    TextView textViewNums;
    @BindView(R.id.img)
    ImageView ivImg;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_refund)
    TextView tvRefund;

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_wait_send_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before the listeners below are set, because the bound view fields stay
        // null until then.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFAD27"), getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarMode(this, false, true);

        instance = this;
        orderId = getIntent().getStringExtra("order_id");
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvRefund.setOnClickListener(this);

        // The screen shows only layout defaults until this request's reply has been handled.
        loadOrderDetail(orderId);
    }

    private void loadOrderDetail(String order_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", deviceId);
            jsonObject.put("order_id", order_id);
            // The dialog opened here is closed in the handler's dispatchMessage, whatever the
            // reply code is.
            LoadingDialog.show(instance);
            // Code 1000 tells the handler to send the reply to handleOrderDetail.
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/OrderApi/orderDetail?data=%s", handler, jsonObject, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestPayment() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_sn", orderSn);
            LoadingDialog.show(instance);
            // Code 1001 sends the reply to handlePayResult.
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/VirtualApi/payOrder?data=%s", handler, jsonObject, 1001, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The dialog is dismissed before the switch, so a reply with an unlisted code still
            // closes it.
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                case 1000:
                    handleOrderDetail(msg.obj.toString());
                    break;
                case 1001:
                    handlePayResult(msg.obj.toString());
                    break;
            }
        }
    };

    private void handleOrderDetail(String response) {
        // A null or empty reply, or one that decodes to nothing, returns here and leaves every
        // view unchanged.
        if (response == null || response.length() <= 0) return;
        String json = JsonHttpClient.decodeResponse(instance, response);
        if (TextUtils.isEmpty(json)) return;

        try {
            JSONObject jsonObject = new JSONObject(JsonHttpClient.decodeResponse(instance, response));
            String phone = jsonObject.optString("mobile");
            orderSn = jsonObject.optString("order_sn");

            tvAddressName.setText(String.format("%s%s", "收货人:", jsonObject.optString("consignee")));
            tvAddressPhone.setText(jsonObject.optString("mobile"));
            tvAddressInfo.setText(String.format("%s%s", "收货地址:", jsonObject.optString("consignee_address")));

            tvOrderId.setText("订单号：" + jsonObject.optString("order_sn"));
            // mask the middle four digits of the phone number
            String maskedPhone = phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
            tvOrderPhone.setText("手机号：" + maskedPhone);
            tvAddTime.setText("下单时间：" + DateUtils.formatDate(jsonObject.optString("add_time"), "yyyy-MM-dd HH:mm:ss"));
            tvTotalMoney.setText(String.format("%s%s", "¥", jsonObject.optString("total_amount")));

            orderStatus = jsonObject.optString("order_status_code");
            // Any code not listed here, including the empty string that optString returns for a
            // missing key, leaves the buttons and the status line as the layout defines them.
            switch (orderStatus) {
                case "WAITPAY":
                    tvLeft.setText("取消订单");
                    tvRight.setText("继续付款");
                    tvPayStatus.setText("等待买家付款");
                    break;
                case "WAITSEND":
                    // In the waiting-for-shipment state the left button is hidden and the refund
                    // button is shown; onClick acts on refund only in this same state.
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("提醒发货");
                    tvPayStatus.setText("买家已付款");
                    tvRefund.setText("退款");
                    tvRefund.setVisibility(View.VISIBLE);
                    break;
                case "WAITRECEIVE":
                    tvLeft.setText("查看物流");
                    tvRight.setText("确认收货");
                    tvPayStatus.setText("包裹离您越来越近了");
                    break;
                case "WAITCCOMMENT":
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("去评价");
                    tvPayStatus.setText("订单已完成");
                    break;
            }

            JSONArray jsonArray = jsonObject.optJSONArray("goods_list");
            // Every item writes into the same views, so when there are several goods only the last
            // one stays visible.
            for (int i = 0; i < jsonArray.length(); i++) {
                tvName.setText(jsonArray.optJSONObject(i).optString("goods_name"));
                textViewDes.setText(jsonArray.optJSONObject(i).optString("spec_key_name"));
                textViewPrice.setText(String.format("%s%s", "¥", jsonArray.optJSONObject(i).optString("goods_price")));
                textViewNums.setText(String.format("%s%s", "X", jsonArray.optJSONObject(i).optInt("goods_num")));
                // A scheme is prefixed here, so original_img is used as a path that has no scheme
                // of its own.
                Glide.with(instance).load("http://" + jsonArray.optJSONObject(i).optString("original_img"))
                        .placeholder(R.drawable.icon_detail_default).into(ivImg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front, and only the branches that start a screen give it a target
        // class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_left:
                // The left button does nothing in the other states, even where it carries a label.
                if ("WAITRECEIVE".equals(orderStatus)) {
                    intent.setClass(instance, ExpressQureyActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                }
                break;

            case R.id.tv_right:
                // In the waiting-for-receipt and waiting-for-comment states the right button has a
                // label but no action here.
                if ("WAITPAY".equals(orderStatus)) {
                    requestPayment();
                } else if ("WAITSEND".equals(orderStatus)) {
                    ToastUtil.show(instance, getString(R.string.mall_shipping_reminder));
                }
                break;

            case R.id.tv_refund:
                if ("WAITSEND".equals(orderStatus)) {
                    intent.setClass(instance, RefundOrderApplyActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    private void handlePayResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The status is read from the raw reply before decoding. Only status 1 goes on to the
            // decoded body; any other value shows the reply's info text as a toast.
            if (1 == jsonObject.optInt("status")) {
                String result = JsonHttpClient.decodeResponse(instance, response);
                if (!TextUtils.isEmpty(result)) {
                    JSONObject object = new JSONObject(result);
                    // optString gives the text of order_info whether it is a nested object or a
                    // JSON string, and that text is parsed into its own object.
                    JSONObject orderInfo = new JSONObject(object.optString("order_info"));
                    // The returned order number replaces the one from the detail reply and is the
                    // one the payment screen receives.
                    orderSn = orderInfo.optString("order_sn");

                    Intent intent = new Intent(instance, MallPayCenterActivity.class);
                    intent.putExtra("payType", "cardDetail");
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("orderPrice", orderInfo.optString("order_amount"));
                    startActivity(intent);
                }
            } else ToastUtil.show(instance, jsonObject.optString("info"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
