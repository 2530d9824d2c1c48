/*
 * Shows one mall order and lets the user act on it. Each onResume posts an order-detail request.
 * The handler given to JsonHttpClient then routes each reply by its request code: 1000 fills the
 * views, 1001 confirms a new entry date, and 1002 starts payment. The order status in the detail
 * reply decides which of the refund, reschedule, pay and QR controls appear, and onClick reads the
 * same orderStatus, orderSn and goodsList fields afterwards. A date delivered to dateObserver
 * opens a confirm dialog and then the change-time request, while paying sends orderSn and opens
 * the payment screen for the order the server returns.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.calendar.CalendarActivity;
import com.alronor.sanyawallet.util.calendar.CalendarDate;
import com.alronor.sanyawallet.util.DateUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_ticket)
    ImageView ivDetails;
    @BindView(R.id.tv_ticket_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_start_price)
    TextView tvStartPrice;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.ll_price_list)
    LinearLayout llTicketType;
    @BindView(R.id.refund_ticket)
    TextView tvRefundTicket;
    @BindView(R.id.tv_endorse)
    TextView tvEndorse;
    @BindView(R.id.tv_refund_detail)
    TextView tvRefundDetail;
    @BindView(R.id.tv_date_info)
    TextView tvDateInfo;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Points at the live activity; the handler and the dialogs use it as their context, and
     * onDestroy clears it only when it still refers to this object.
     */
    private static MyOrderDetailActivity instance;
    /**
     * Read from the intent in onCreate and replaced by onPayOrderResult, so the next onResume asks
     * for the details of the order the payment reply names.
     */
    private String orderId = "";
    /**
     * Filled from the detail reply and sent by requestPayOrder and the refund-detail screen, so
     * those actions need a detail reply to have arrived first.
     */
    private String orderSn = "";
    /**
     * Holds the order_status_code of the last detail reply; tvPay's click branches on it to show
     * QR codes or to pay.
     */
    private String orderStatus = "";
    /**
     * Kept between the date pick and the change-time reply so onChangeTimeResult can show the
     * chosen date once the server accepts it.
     */
    private String enterDate = "";

    /**
     * Goods entries of the last detail reply; the QR image and the pay button both take order_id
     * and goods_id from entry 0.
     */
    private JSONArray goodsList;
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Once onDestroy has cleared instance, replies are dropped here before any view is
            // touched.
            if (instance == null) {
                return;
            }
            // Every reply dismisses the loading dialog, whatever its code, so a failed or unknown
            // reply still unblocks the screen.
            LoadingDialog.dismiss(MyOrderDetailActivity.this);
            switch (msg.what) {
                case 1000:        //获取订单详情返回
                    onOrderDetailResult(msg.obj.toString());
                    break;
                case 1001:        //改签返回
                    onChangeTimeResult(msg.obj.toString());
                    break;
                case  1002:
                    onPayOrderResult(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("订单详情");
        // Only orderId is taken from the intent; the detail request in onResume depends on it.
        orderId = getIntent().getStringExtra("order_id");
        tvRefundTicket.setOnClickListener(this);
        tvEndorse.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
            dateObserver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Running in onResume rather than onCreate refreshes the order each time the user comes
        // back from the refund, QR or payment screens.
        requestOrderDetail(orderId);    //根据订单id请求对应的订单详情
        // A new observer is stored in the public static field on every resume; only onNext does
        // any work, and the other callbacks ignore their events.
        dateObserver = new Observer<CalendarDate>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CalendarDate calendarDate) {
                onDateSelected(calendarDate);
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
            public void onDateSelected(CalendarDate date) {
                // Year, month and day are joined with dashes and no zero padding, so a
                // single-digit month or day appears as one digit.
                enterDate = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
                // The same string is shown in the dialog and converted by DateUtils.toTimestamp
                // into the used_time value the change request sends.
                showConfirmDialog("你确定要降入园时间改为\n" + enterDate + "吗?", DateUtils.toTimestamp(enterDate));
            }
        };
    }


    /**
     * Builds a two-button dialog from dialog_common; only the confirm button sends the request,
     * and cancel just closes the dialog, leaving the order unchanged.
     */
    private void showConfirmDialog(String title, final String usedTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance, R.style.dialog_custom);
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView sureTv = view.findViewById(R.id.confirmBtn);
        TextView cancelTv = view.findViewById(R.id.cancelBtn);
        titleTv.setText(title);
        sureTv.setText("确定");
        cancelTv.setText("取消");
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestChangeTime(orderId, usedTime);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the server to move the entry date; the reply comes back to the handler as code 1001.
     */
    private void requestChangeTime(String orderId, String used_time) {
        JSONObject data = new JSONObject();
        try {
            data.put("user_id", deviceId);
            data.put("order_id", orderId);
            data.put("used_time", used_time);
            // The loading dialog is shown only after every put has succeeded, so a JSONException
            // skips both the dialog and the request.
            LoadingDialog.show(this);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/VirtualApi/changeTime?data=%s", handler, data, 1001, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends user_id (the deviceId field) and the order id; the reply comes back as code 1000 and
     * is handled by onOrderDetailResult.
     */
    private void requestOrderDetail(String orderId){
        JSONObject data = new JSONObject();
        try{
            data.put("user_id", deviceId);
            data.put("order_id", orderId);
            LoadingDialog.show(this);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/OrderApi/orderDetail?data=%s", handler, data, 1000, 3000);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The raw reply is parsed here without decodeResponse, and status 1 is the only value that
     * changes the screen: the voucher title gets the rescheduled label, the reschedule button is
     * hidden and the entry time shows enterDate; any other status leaves everything as it was.
     */
    private void onChangeTimeResult(String response){
        try {
            JSONObject result = new JSONObject(response);
            if (1 == result.optInt("status")) {
                tvVoucher.setText("我的入园凭证(已改签)");
                tvEndorse.setVisibility(View.GONE);
                tvOrderTime.setText(String.valueOf("入园时间：" + enterDate));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onOrderDetailResult(String response){
        // Clearing first keeps repeated onResume refreshes from stacking duplicate price rows; a
        // null or empty reply leaves the list empty and changes nothing else.
        llTicketType.removeAllViews();
        if (response != null && response.length() > 0) {
            try {
                // Unlike the change-time and pay replies, the detail reply is passed through
                // decodeResponse before it is parsed.
                JSONObject jsonObject = new JSONObject(JsonHttpClient.decodeResponse(instance, response));
                String mobile = jsonObject.optString("mobile");
                orderSn = jsonObject.optString("order_sn");
                tvOrderId.setText(String.valueOf("订单号：" + orderSn));
                // Numbers of seven or more characters keep the first three and everything from
                // index 7 on, so "13812345678" becomes "138****5678"; shorter values are shown
                // unmasked.
                tvOrderPhone.setText(String.valueOf("手机号：" + (mobile.length() >= 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile)));
                tvAddTime.setText(String.valueOf("下单时间：" + DateUtils.formatTime(jsonObject.optString("add_time"), "yyyy-MM-dd HH:mm:ss")));
                tvOrderTime.setText(String.valueOf("入园时间：" + DateUtils.formatTime(jsonObject.optString("used_time"), "yyyy-MM-dd")));
                tvStartPrice.setText(jsonObject.optString("goods_price"));
                orderStatus = jsonObject.optString("order_status_code");
                String payStatus = jsonObject.optString("pay_status");

                // An order that was already rescheduled gets the same look as a successful
                // onChangeTimeResult, so it cannot be rescheduled again.
                if (1 == jsonObject.optInt("is_changes")) {
                    tvVoucher.setText("我的入园凭证(已改签)");
                    tvEndorse.setVisibility(View.GONE);
                }
                // Status codes not listed below leave the controls as the layout defines them.
                switch (orderStatus) {
                    case "CANCEL":    //已取消
                        tvDateInfo.setVisibility(View.GONE);
                        tvRefundTicket.setVisibility(View.GONE);
                        ivQrCode.setVisibility(View.GONE);
                        tvRefundDetail.setVisibility(View.VISIBLE);
                        // The refund-detail listener is set only for cancelled orders, so that
                        // button does nothing in any other state.
                        tvRefundDetail.setOnClickListener(this);
                        // pay_status picks the label on the reschedule button; a value other than
                        // 1, 3 or 4 keeps its current text.
                        switch (payStatus) {
                            case "1":
                                tvEndorse.setText("取消退款");
                                break;
                            case "3":
                                tvEndorse.setText("已退款");
                                break;
                            case "4":
                                tvEndorse.setText("已拒绝");
                                break;
                        }

                        // The click listener from onCreate stays attached, but turning clicking
                        // off stops the button from opening the calendar.
                        tvEndorse.setClickable(false);
                        tvOrderTime.setVisibility(View.GONE);
                        break;

                    case "WAITCCOMMENT":    //已消费
                        tvRefundTicket.setVisibility(View.GONE);
                        tvEndorse.setText("已消费");
                        tvEndorse.setVisibility(View.VISIBLE);
                        tvEndorse.setClickable(false);
                        break;

                    case "WAITPAY":        //待付款
                        // WAITPAY and WAITUSE both show tvPay with different labels; onClick later
                        // uses orderStatus to decide whether it pays or shows codes.
                        tvPay.setVisibility(View.VISIBLE);
                        tvPay.setText(instance.getString(R.string.order_pay_now));
                        break;

                    case "WAITUSE":
                        tvPay.setVisibility(View.VISIBLE);
                        tvPay.setText(instance.getString(R.string.order_scan_qrcode));
                        break;
                }
                tvTotalMoney.setText(String.format("%s%s", "¥", jsonObject.optString("total_amount")));

                // Stored in a field because the click handlers read it after this method has
                // returned.
                goodsList = jsonObject.optJSONArray("goods_list");

                ivQrCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(instance, MyQrCodeListActivity.class);
                        intent.putExtra("order_id", goodsList.optJSONObject(0).optString("order_id"));
                        intent.putExtra("goods_id", goodsList.optJSONObject(0).optString("goods_id"));
                        startActivity(intent);
                    }
                });

                // Each entry adds a price row and overwrites the name and image, so the last
                // entry's name and picture are the ones left showing.
                for (int i = 0; i < goodsList.length(); i++) {
                    LinearLayout listItem = createPriceItem(instance, goodsList.optJSONObject(i));
                    tvOrderName.setText(goodsList.optJSONObject(i).optString("goods_name"));
                    // The scheme is added here, so original_img is expected to come without one.
                    Glide.with(instance).load("http://" + goodsList.optJSONObject(i).optString("original_img")).into(ivDetails);
                    if(listItem != null){
                        llTicketType.addView(listItem);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Reached when the decoded reply is not valid JSON; the user sees a load-failed
                // toast and the list stays empty.
                ToastUtil.show(instance, "订单详情加载失败");
            }
        }
    }
    /**
     * Wraps one inflated item_price_list row in a new LinearLayout and always returns it; the
     * price reads as unit price, "*", then quantity, so goods_price "50" and goods_num "2" give
     * "¥50*2".
     */
    protected LinearLayout createPriceItem(Context context, JSONObject jsonObject) {
        LinearLayout linearLayout = new LinearLayout(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_price_list, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvName.setText(jsonObject.optString("spec_key_name"));
        tvPrice.setText(String.format("%s%s%s", String.format("¥%s", jsonObject.optString("goods_price")), "*", jsonObject.optString("goods_num")));
        linearLayout.addView(view);
        return linearLayout;
    }

    /**
     * Shared handler for the refund, reschedule, pay and refund-detail buttons, told apart by view
     * id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.refund_ticket:
                intent.setClass(instance, RefundOrderApplyActivity.class);
                intent.putExtra("order_id", orderId);
                // The refund screen gets the order id and a flag of 0.
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.tv_endorse:
                // Opens the calendar in single-date mode.
                CalendarActivity.start(instance, CalendarActivity.CalendarMode.SINGLE.toNumber(), null, 4132);
                break;
            case R.id.tv_pay:
                if("WAITUSE".equals(orderStatus)){    //待使用，显示二维码
                    intent.setClass(instance, MyQrCodeListActivity.class);
                    intent.putExtra("order_id", goodsList.optJSONObject(0).optString("order_id"));
                    intent.putExtra("goods_id", goodsList.optJSONObject(0).optString("goods_id"));
                    startActivity(intent);
                }else{        //否则，请求再次支付
                    // orderSn here is the one from the last detail reply.
                    requestPayOrder(orderSn);
                }

                break;
            case R.id.tv_refund_detail:
                intent.setClass(instance, RefundListDetailActivity.class);
                intent.putExtra("order_sn", orderSn);
                startActivity(intent);
                break;
        }

    }

    /**
     * Sends only order_sn, with no user_id, and the reply comes back as code 1002.
     */
    private void requestPayOrder(String orderSn){
        JSONObject data = new JSONObject();
        try{
            data.put("order_sn", orderSn);
            LoadingDialog.show(this);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/VirtualApi/payOrder?data=%s", handler, data, 1002, 3000);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    private void onPayOrderResult(String response){
        try{
            JSONObject jsonObject = new JSONObject(response);
            // The status is read from the raw reply, and the payload is decoded only when the
            // status is 1; an empty decoded payload ends the method with no message to the user.
            if(1 == jsonObject.optInt("status")){
                String responseDecryptData = JsonHttpClient.decodeResponse(instance, response);
                if(!TextUtils.isEmpty(responseDecryptData)) {
                    JSONObject orderJSON = new JSONObject(responseDecryptData);
                    // order_info is itself a JSON string, so it is parsed again for each field
                    // read from it.
                    String orderInfo = orderJSON.optString("order_info");
                    orderId = new JSONObject(orderInfo).optString("order_id");
                    orderSn = new JSONObject(orderInfo).optString("order_sn");
                    // WXPayEntryActivity takes a cancelled "adapterPay" order from MultiOrderAdapter.
                    com.alronor.sanyawallet.ui.mall.adapter.MultiOrderAdapter.orderSn = orderSn;
                    Intent intent = new Intent(instance, MallPayCenterActivity.class);
                    // The payment screen receives the payType "adapterPay", the new orderSn and
                    // the order_amount as its price.
                    intent.putExtra("payType", "adapterPay");
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("orderPrice", new JSONObject(orderInfo).optString("order_amount"));
                    startActivity(intent);
                }
            }else{
                // On any other status the server's info text is shown as a toast.
                ToastUtil.show(instance, jsonObject.optString("info"));
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    /**
     * Set in each onResume and nulled in onDestroy; while the activity is alive it turns a
     * delivered CalendarDate into the reschedule dialog.
     */
    public static Observer<CalendarDate> dateObserver;
}
