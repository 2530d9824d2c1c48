/*
 * Payment screen for a mall order: it shows the amount, counts down thirty minutes and, when the
 * pay button is pressed, asks the server to prepare a WeChat payment. init reads payType, orderSn
 * and orderPrice from the intent and starts the timer. The reply reaches the handler as message
 * 1000; handlePayResult parses it on a new thread into a PayReq, hands that to the WeChat API and
 * closes the screen. Tapping Alipay only shows a toast.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付中心
 */
public class MallPayCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_wechat)
    RelativeLayout rlweChat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;

    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;

    @BindView(R.id.tv_remaining_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Static, so these are shared by all instances and stay set after the screen closes; orderSn
     * is overwritten each time init runs.
     */
    public static MallPayCenterActivity instance;
    public static String orderSn = "";
    private Context context;
    /**
     * Created in a field initializer with this activity as context; registerApp in init runs
     * before any PayReq can be sent.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Read from the intent and passed back unchanged in PayReq.extData.
     */
    private String payType = "";
    private String orderPrice = "";
    /**
     * Never reassigned, so every payment request sends weixin as pay_code.
     */
    private String payCode = "weixin";

    //30分钟倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(1800000L, 1000) {
        // Ticks every 1000 ms over 1,800,000 ms; formatTime gives minutes and seconds and the
        // literal 00: fills the hour slot, so 1,795,000 ms left shows 00:29:55.
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText(String.format("支付剩余时间: 00:%s", formatTime(millisUntilFinished)));
        }

        // Only the label changes when time runs out; no other state is touched here.
        @Override
        public void onFinish() {
            tvTime.setText("订单已失效");
        }
    };

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        // Every message dismisses the loading dialog; code 1000 matches the one passed in
        // submitPayment.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                case 1000:
                    handlePayResult(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, which writes tvPayMoney and starts the timer whose ticks
        // write tvTime.
        ButterKnife.bind(this);
        instance = MallPayCenterActivity.this;
        context = MallPayCenterActivity.this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("支付订单");
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        rlAlipay.setOnClickListener(this);
        rlweChat.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        payType = getIntent().getStringExtra("payType");
        orderSn = getIntent().getStringExtra("orderSn");
        orderPrice = getIntent().getStringExtra("orderPrice");
        // Shows the currency symbol resource, a space and orderPrice; a missing extra is formatted
        // as the text null.
        tvPayMoney.setText(String.format("%s %s", instance.getResources().getString(R.string.rmb_symbol), orderPrice));
        countDownTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_pay_center;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing into views of a destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Converts milliseconds to mm:ss by truncating to whole seconds and padding each part below 10
     * with a zero: 65,400 ms gives 65 s, then 01:05. Minutes are not capped at 59, so 3,600,000 ms
     * gives 60:00.
     */
    public String formatTime(long time) {
        time /= 1000;
        int minute = (int) (time / 60);
        int second = (int) (time % 60);
        if (minute < 10) {
            return second < 10 ? "0" + minute + ":0" + second : "0" + minute + ":" + second;
        } else {
            return second < 10 ? minute + ":0" + second : minute + ":" + second;
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        countDownTimer.cancel();
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // CountDownTimer.start begins again from the full thirty minutes rather than resuming
        // where it stopped.
        countDownTimer.start();
    }

    /**
     * 发送支付请求
     */
    private void submitPayment() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the fixed payCode with the orderSn read from the intent.
            jsonObject.put("pay_code", payCode);
            jsonObject.put("order_sn", orderSn);
            // The dialog is shown only once the body is built; the handler dismisses it when the
            // reply arrives.
            LoadingDialog.show(context);
            JsonHttpClient
                    .sendJsonRequest(context, "http://mall.example/Api/VirtualApi/payment?data=%s", handler, jsonObject
                            , 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay://点击支付宝支付
                ToastUtil.show(instance, "暂未开通，敬请期待~~");
                break;
            case R.id.rl_wechat://点击微信支付
                // Checks the WeChat radio and clears Alipay's; payCode stays weixin either way.
                rbWechat.setChecked(true);
                if (rbAlipay.isChecked()) {
                    rbAlipay.setChecked(false);
                }
                break;
            case R.id.tv_pay://立即支付
                // The reply comes back through handler as message 1000 and goes on to
                // handlePayResult.
                submitPayment();
                break;
        }
    }

    /**
     * 处理支付请求信息
     *
     * @param response 接口返回数据
     */
    private void handlePayResult(String response) {
        // If decoding yields an empty string, the method ends silently: no toast, and the screen
        // stays open.
        final String decoded = JsonHttpClient.decodeResponse(instance, response);
        if (!TextUtils.isEmpty(decoded)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // wx_data is itself a JSON string, so a missing or malformed value makes
                        // the second parse throw, which is logged and leaves the screen open.
                        JSONObject jsonObject = new JSONObject(decoded);
                        String wx_data = jsonObject.optString("wx_data");
                        JSONObject object = new JSONObject(wx_data);
                        PayReq req = new PayReq();
                        // Each PayReq field is read from wx_data by its key; absent keys become
                        // empty strings through optString.
                        req.appId = object.optString("appid");
                        req.partnerId = object.optString("mch_id");
                        req.prepayId = object.optString("prepay_id");
                        // packageValue is a fixed value rather than read from wx_data.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = object.optString("noncestr");
                        req.timeStamp = object.optString("timestamp");
                        req.extData = payType;
                        req.sign = object.optString("sign");
                        //调起微信支付
                        wxApi.sendReq(req);
                        // The screen closes right after the request is handed over, whatever
                        // sendReq returns, so no payment result is handled here.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(payRunnable).start();
        }
    }
}
