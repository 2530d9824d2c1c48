/*
 * Takes the order number and display amount from the launching intent and lets the user pick
 * WeChat or Alipay. It then asks the server for a signed payment order and hands it to the
 * matching payment SDK. The Alipay path runs PayTask on a worker thread and returns through
 * payHandler to handlePayResult on the main thread. The WeChat path sends a PayReq through wxApi
 * and learns the outcome later from a CallCarPayEvent delivered to onWxPayResult. payType is the
 * shared state: onClick sets it, and requestPay reads it to choose both the app id and the API
 * call. On success either path opens CommentActivity with the same order number.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lms.support.util.AppUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PayResult;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.OrderListRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CallCarPayEvent;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStrResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.WxOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.BaseResponseBean;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallCarPayActivity extends BaseActivity {


    /**
     * 支付类型 wx微信 zfb支付宝
     */
    private String payType = "wx";
    /**
     * Set as the what of each Alipay result message, but handleMessage never checks it, so every
     * message reaching payHandler is treated as a PayResult.
     */
    private static int MSG_PAY_RESULT = 1;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 显示的金额
     */
    private String money;
    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_wallet)
    TextView tvPayWallet;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R.id.tv_not_enough)
    TextView tvNotEnough;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tv_pay_wetchat)
    TextView tvPayWetchat;
    @BindView(R.id.rb_wetchat)
    RadioButton rbWetchat;
    @BindView(R.id.rl_wetchat)
    RelativeLayout rlWetchat;
    @BindView(R.id.tv_pay_alipay)
    TextView tvPayAlipay;
    @BindView(R.id.rb_alipayt)
    RadioButton rbAlipayt;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.line)
    View line;

    /**
     * Created with a null app id; each request's appId comes from the server's parameters in
     * payWithWechat.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(CallCarPayActivity.this, null);

    /**
     * Built during construction on the main thread, so handleMessage runs there and may update
     * views and start activities; it casts msg.obj without a check, so only PayResult messages may
     * be sent to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = (PayResult) msg.obj;
            handlePayResult(payResult);
        }
    };

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Needs the intent extras orderNumber and money; money is shown exactly as passed. The wallet
     * row and its divider are hidden, so only the WeChat and Alipay rows can be tapped and payType
     * stays wx, its default, or zfb.
     */
    private void initView() {
        tvTitle.setText("支付车费");
        rlWallet.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("orderNumber");
        money = intent.getStringExtra("money");
        tvPayMoney.setText(money);
    }

    /**
     * Each payment row sets payType, checks its own radio button and unchecks the other two,
     * keeping exactly one option checked; btn_sure starts the server request with whatever payType
     * is current at that moment.
     */
    @SingleClick
    @OnClick({R.id.backImag, R.id.rl_wallet, R.id.rl_wetchat, R.id.rl_alipay, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImag:
                finish();
                break;
            case R.id.btn_sure:
                requestPay();
                break;
            case R.id.rl_alipay:
                payType = "zfb";
                rbWetchat.setChecked(false);
                rbAlipayt.setChecked(true);
                rbWallet.setChecked(false);
                break;
            case R.id.rl_wallet:
                payType = "tyxpay";
                rbWetchat.setChecked(false);
                rbAlipayt.setChecked(false);
                rbWallet.setChecked(true);
                break;
            case R.id.rl_wetchat:
                /**
                 * 微信
                 */
                payType = "wx";
                rbWetchat.setChecked(true);
                rbAlipayt.setChecked(false);
                rbWallet.setChecked(false);

                break;
        }
    }

    /**
     * 请求支付
     */
    private void requestPay() {
        // Builds a one-item passengerPay request carrying the stored token, the order number and
        // payType; any payType other than wx gets the Alipay app id.
        String token = CallCarPrefs.getString(CallCarPayActivity.this, "token");
        OrderListRequest request = new OrderListRequest();
        OrderListRequest.PayItem item = new OrderListRequest.PayItem();
        List<OrderListRequest.PayItem> data = new ArrayList<>();
        item.setToken(token);
        item.setOrderNumber(orderNumber);
        item.setCouponList(null);
        item.setPayType(payType);
        if (payType.equals("wx")) {
            item.setAppId("YOUR_WECHAT_APP_ID");
        }else{
            item.setAppId("YOUR_ALIPAY_APP_ID");
        }
        data.add(item);
        request.setData(data);
        request.setDatatype("passengerPay");
        request.setOp("getdata");
        // Each branch dismisses the loading dialog in both onSuccess and onError, so the dialog
        // clears when the request finishes either way.
        LoadingDialog.show(CallCarPayActivity.this);
        switch (payType) {
            case "wx":
                CallCarApi.requestWxPay(request, new OnSuccessFaultCallback<WxOrderResponseBean>(
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                LoadingDialog.dismiss(CallCarPayActivity.this);
                                WxOrderResponseBean response = (WxOrderResponseBean) result;
                                // Only the first data entry is read, so the response must hold at
                                // least one entry.
                                WxOrderResponseBean.WxOrderData payParams = response.getData().get(0);

                                payWithWechat(payParams.getOrderStr());
                            }

                            @Override
                            public void onError(String msg) {
                                LoadingDialog.dismiss(CallCarPayActivity.this);
                                ToastUtil.show(CallCarPayActivity.this, msg, Toast.LENGTH_LONG);
                            }
                        }));
                break;
            case "zfb":
                CallCarApi.requestAlipay(request, new OnSuccessFaultCallback<OrderStrResponseBean>(
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                LoadingDialog.dismiss(CallCarPayActivity.this);
                                OrderStrResponseBean orderStrResponseBean = (OrderStrResponseBean) result;
                                // Alipay needs only the server-signed order string, which is
                                // handed to PayTask unchanged.
                                String orderStr = orderStrResponseBean.getData().get(0).getOrderStr();
                                payWithAlipay(orderStr);
                            }

                            @Override
                            public void onError(String msg) {
                                LoadingDialog.dismiss(CallCarPayActivity.this);
                                ToastUtil.show(CallCarPayActivity.this, msg, Toast.LENGTH_LONG);
                            }
                        }));
                break;
        }
    }

    /**
     * Copies the server's signed prepay fields one by one into a PayReq and passes it to the
     * WeChat app through wxApi. extData carries the fixed tag callCarPay with the request. The
     * payment outcome does not return here; it arrives as a CallCarPayEvent in onWxPayResult.
     */
    private void payWithWechat(WxOrderResponseBean.WxOrderData.WxPayParams payParams) {
        PayReq payReq = new PayReq();
        payReq.appId = payParams.getAppid();
        payReq.partnerId = payParams.getPartnerid();
        payReq.prepayId = payParams.getPrepayid();
        payReq.packageValue = payParams.getPackageX();
        payReq.nonceStr = payParams.getNoncestr();
        payReq.timeStamp = payParams.getTimestamp();
        payReq.extData = "callCarPay";
        payReq.sign = payParams.getSign();
        wxApi.sendReq(payReq);
    }

    /**
     * Checks for the Alipay app by its package name first; without it, a dialog reports that
     * Alipay is unsupported and no payment starts.
     */
    private void payWithAlipay(String orderStr) {
        boolean isInstallAlipay = AppUtil.isAppInstalled(CallCarPayActivity.this, "com.eg.android.AlipayGphone");
        if (isInstallAlipay) {
            // PayTask.pay blocks until the user finishes in Alipay, so it runs on a new thread;
            // the raw result string is wrapped in a PayResult and sent to payHandler to get back
            // onto the main thread.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(CallCarPayActivity.this);
                    String result = alipay.pay(orderStr, true);
                    PayResult payResult = new PayResult(result);
                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = payResult;
                    payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(runnable);
            payThread.start();
        } else {
            ChoiceDialog.show(CallCarPayActivity.this, getString(R.string.alipay_no_support));
        }
    }


    /**
     * 支付结果处理
     */
    private void handlePayResult(PayResult payResult) {
        // Status 9000 is Alipay's success code; any other status, including a cancel, shows the
        // result's memo text and stays on this screen.
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            Intent intent = new Intent(CallCarPayActivity.this, CommentActivity.class);
            intent.putExtra("orderNumber", orderNumber);
            startActivity(intent);
        } else {
            ToastUtil.show(CallCarPayActivity.this, payResult.getMemo());
        }
    }

    /**
     * Runs on the main thread for each CallCarPayEvent; a result of "0" counts as success, and
     * anything else shows a failure toast. On success it first posts an empty BaseResponseBean on
     * the default EventBus, then opens CommentActivity with the order number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(CallCarPayEvent event) {
        String result = event.getResult();
        if (result.equals("0")) {
            // 支付成功
            EventBus.getDefault().post(new BaseResponseBean());
            Intent intent = new Intent(CallCarPayActivity.this, CommentActivity.class);
            intent.putExtra("orderNumber", orderNumber);
            startActivity(intent);
        } else {
            ToastUtil.show(CallCarPayActivity.this, "微信支付失败", Toast.LENGTH_LONG);
        }
    }
}
