/*
 * Takes a charging order (pile, gun, amount and channel from the launching intent), lets the user
 * pay with the in-app wallet, WeChat Pay or Alipay, and submits the order to the backend. On start
 * it fetches the user's profile in the background. If the balance covers the amount it preselects
 * the wallet; otherwise it preselects WeChat Pay and shows an insufficient-balance hint. The
 * confirm button sends a PayOrderRequest. A wallet order goes straight to ChargingDetailActivity,
 * while WeChat and Alipay orders hand the returned payment data to their SDKs and come back
 * through onWxPayResult or payHandler. payType, payData and the visibility of tvNotEnough are the
 * state these steps share.
 */
package com.alronor.sanyawallet.ui.electric;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.AppUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.model.PayResult;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.network.bean.charging.order.PayOrderRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.AssetsResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.BaseResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.PayResultBean;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.recharge.RechargeActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.ModelConverter;

import io.swagger.client.ApiException;
import io.swagger.client.model.UsersModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife.bind runs right after super.onCreate, so the layout named by getLayoutId must
 * already be on screen by then, or the required view lookups fail.
 */
public class ChargingPayAcitivty extends BaseActivity {


    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in initData and refreshed with the converted user model each time the balance load
     * succeeds.
     */
    UserManager userStore;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_wallet)
    TextView tvPayWallet;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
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
    /**
     * The next four values are copied unchanged from the launching intent and are echoed into both
     * the order request and the detail-screen intent.
     */
    private String pileNo;
    private String gunNo;
    /**
     * Display text that may carry a trailing "元"; the suffix is stripped before every numeric
     * comparison, e.g. "20元" parses as 20.0.
     */
    private String money;
    private String channel;
    /**
     * Cleared on each confirm click and filled from the order response; the WeChat and Alipay
     * success paths read its pid when the SDK result arrives.
     */
    private AssetsResponse payData;
    @BindView(R.id.tv_not_enough)
    TextView tvNotEnough;
    /**
     * Balance in yuan as text, set by loadUserBalance and raised after a successful recharge;
     * after a recharge it becomes a Double string such as "25.0".
     */
    private String balance;
    /**
     * Must match the code checked in onActivityResult, so that only results from the recharge
     * screen launched by requestPayment are handled.
     */
    private int rechargeRequestCode = 100;
    /**
     * Created at field initialisation with this activity as context and registered with the app id
     * in initView, before any payment request is sent.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Holds one of "tyxpay", "wxpay" or "alipay"; it changes only in onClick and loadUserBalance
     * and is sent to the backend as the pay_type.
     */
    private String payType = "wxpay";//默认是微信支付
    private static int alipayMessageWhat = 1;

    /**
     * Created on the main thread during construction, so the messages posted from the Alipay
     * worker thread are handled on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only startAlipay posts to this handler, so obj is always a PayResult; the what value
            // is not checked.
            PayResult payResult = (PayResult) msg.obj;
            handleAlipayResult(payResult);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView runs first so the WeChat app is registered before initData starts the balance
        // load.
        initView();
        initData();
    }

    private void initData() {
        userStore = new UserManager();
        Intent intent = getIntent();
        pileNo = intent.getStringExtra("pileNo");
        gunNo = intent.getStringExtra("gunNo");
        money = intent.getStringExtra("money");
        channel = intent.getStringExtra("channel");

        tvPayMoney.setText(money);
        loadUserBalance();
    }

    private void initView() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        rbWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        rbAlipayt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        rbWetchat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_pay;
    }


    /**
     * Each payment row sets payType and checks its own radio button by hand while unchecking the
     * other two, so exactly one stays checked.
     */
    @SingleClick
    @OnClick({R.id.backImag, R.id.rl_wallet, R.id.rl_wetchat, R.id.rl_alipay, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImag:
                finish();
                break;
            case R.id.rl_wallet:
                payType = "tyxpay";
                rbWetchat.setChecked(false);
                rbAlipayt.setChecked(false);
                rbWallet.setChecked(true);
                break;
            case R.id.rl_wetchat:
                payType = "wxpay";
                rbWetchat.setChecked(true);
                rbAlipayt.setChecked(false);
                rbWallet.setChecked(false);
                break;
            case R.id.rl_alipay:
                payType = "alipay";
                rbWetchat.setChecked(false);
                rbAlipayt.setChecked(true);
                rbWallet.setChecked(false);
                break;
            case R.id.btn_sure:
                // Dropping the previous response means the SDK result handlers can only read the
                // pid of the order created by this click.
                payData = null;
                requestPayment();
                break;
        }
    }

    /**
     * 支付请求
     */
    private void requestPayment() {
        if (payType.equals("tyxpay")) {
            // The hint's visibility is the balance check here: a wallet payment with too little
            // balance opens recharge instead of creating an order, and the result comes back in
            // onActivityResult.
            if (tvNotEnough.getVisibility() == View.VISIBLE) { //余额不足跳去充值，如果余额足够继续后面的
                Intent intent = new Intent(ChargingPayAcitivty.this, RechargeActivity.class);
                intent.putExtra("tag", "electric");
                startActivityForResult(intent, rechargeRequestCode);
                return;
            }
        }
        // The loading dialog is dismissed in both the success and the error callback.
        LoadingDialog.show(ChargingPayAcitivty.this);
        //申请充电订单和生成支付订单
        final String userId = ElectricPrefs.getUserId(ChargingPayAcitivty.this);
        PayOrderRequest request = new PayOrderRequest();
        request.setAmount(money);
        request.setGun_id(gunNo);
        request.setPay_type(payType);
        request.setPile_id(pileNo);
        request.setChannel(channel);
        request.setUid(userId);
        WalletRequests.payOrder(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialog.dismiss(ChargingPayAcitivty.this);
                ApiResponse<AssetsResponse> response = (ApiResponse<AssetsResponse>) data;
                payData = response.getData();
                // Branches on payType as it is when the response arrives, not when the request was
                // sent.
                switch (payType) {
                    case "tyxpay":
                        // A wallet order needs no third-party step, so the response alone leads to
                        // the charging detail screen.
                        Intent intent = new Intent(ChargingPayAcitivty.this, ChargingDetailActivity.class);
                        intent.putExtra("pid", payData.getPid());
                        intent.putExtra("pileNo", pileNo);
                        intent.putExtra("gunNo", gunNo);
                        intent.putExtra("money", money);
                        startActivity(intent);
                        finish();
                        break;
                    case "wxpay":
                        //微信支付
                        startWxPay(payData.getWx_data());
                        break;
                    case "alipay":
                        startAlipay(payData.getOrderinfo());
                        break;
                }
            }

            @Override
            public void onError(String err) {
                LoadingDialog.dismiss(ChargingPayAcitivty.this);
                ToastUtil.show(ChargingPayAcitivty.this, err, Toast.LENGTH_LONG);
            }
        }));
    }

    /**
     * 微信支付
     */
    private void startWxPay(AssetsResponse.WxPayData data) {
        // Copies the server-prepared fields into a WeChat PayReq; the timestamp is turned into
        // text by string concatenation, and extData carries the "electricPay" tag along with the
        // request.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getMch_id();
        request.prepayId = data.getPrepay_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp() + "";
        request.extData = "electricPay";
        request.sign = data.getSign();
        // Returns at once; the payment outcome arrives later as a PayResultBean event handled by
        // onWxPayResult.
        wxApi.sendReq(request);

    }

    /**
     * 支付宝支付
     */
    private void startAlipay(String data) {
        //支付宝支付
        if (!AppUtil.isAppInstalled(ChargingPayAcitivty.this, "com.eg.android.AlipayGphone")) {
            // Without the Alipay app installed, only a dialog is shown and the order stays unpaid.
            ChoiceDialog.show(ChargingPayAcitivty.this, getString(R.string.alipay_no_support));
            return;
        }
        // PayTask.pay blocks until the user finishes in Alipay, so it runs on a new thread, and
        // its result string is wrapped in a PayResult and posted to payHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ChargingPayAcitivty.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(data, true);
                PayResult payResult = new PayResult(result);
                Message msg = new Message();
                msg.what = alipayMessageWhat;
                msg.obj = payResult;
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付，结果通过 payHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * 支付宝回调结果
     */
    private void handleAlipayResult(PayResult payResult) {
        // The 9000 branch mirrors onWxPayResult: it posts a BaseResponseBean event and then
        // replaces this screen with the charging detail screen for payData's pid.
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            EventBus.getDefault().post(new BaseResponseBean());
            Intent intent = new Intent(ChargingPayAcitivty.this, ChargingDetailActivity.class);
            intent.putExtra("pid", payData.getPid());
            intent.putExtra("pileNo", pileNo);
            intent.putExtra("gunNo", gunNo);
            intent.putExtra("money", money);
            startActivity(intent);
            finish();

        } else {
            // 判断resultStatus 为非9000则代表可能支付失败
            ToastUtil.show(ChargingPayAcitivty.this, payResult.getMemo());
        }
    }

    /**
     * 微信支付回调结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(PayResultBean result) {
        // A result of "0" counts as success; any other value only shows a failure toast and keeps
        // this screen open.
        if (result.getResult().equals("0")) {
            //订单支付成功，跳转充电详情页
            EventBus.getDefault().post(new BaseResponseBean());
            Intent intent = new Intent(ChargingPayAcitivty.this, ChargingDetailActivity.class);
            intent.putExtra("pid", payData.getPid());
            intent.putExtra("pileNo", pileNo);
            intent.putExtra("gunNo", gunNo);
            intent.putExtra("money", money);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.show(ChargingPayAcitivty.this, "微信支付失败", Toast.LENGTH_LONG);
        }

    }

    /**
     * 查询用户余额
     */
    public void loadUserBalance() {
        // The background call returns either the UsersModel or the ApiException itself, so
        // onResult can tell success from failure with instanceof.
        LoadingDialog.show(this);
        getTaskExecutor().execute(
                new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        io.swagger.client.api.UserApi2 apiService = new io.swagger.client.api.UserApi2();
                        try {
                            return (T) apiService.getUserinfo();
                        } catch (ApiException e) {
                            e.printStackTrace();
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onResult(T result) {
                        LoadingDialog.dismiss(ChargingPayAcitivty.this);
                        // When the result is an exception, only the dialog is dismissed, so
                        // payType keeps its "wxpay" default and balance stays unset.
                        if (result instanceof UsersModel) {
                            UserModel userModel = ModelConverter.toUserModel((UsersModel) result);
                            userStore.updateUser(userModel);
                            // Example: a balance of 15.00 yuan against money "20元" gives 20.0 >
                            // 15.0, so the hint reads "余额不足(15.00元)"-style text and WeChat is
                            // preselected; an exactly equal amount takes the wallet branch.
                            balance = TextFormatter.centsToYuan(userModel.getBalance());
                            double balanceValue = Double.parseDouble(balance);
                            double amountValue = Double.parseDouble(money.replace("元", ""));
                            if (amountValue > balanceValue) {
                                tvNotEnough.setVisibility(View.VISIBLE);
                                tvNotEnough.setText("余额不足(" + balance + "元)");
                                rbWetchat.setChecked(true);
                                rbAlipayt.setChecked(false);
                                rbWallet.setChecked(false);
                                payType = "wxpay";
                            } else {
                                rbWetchat.setChecked(false);
                                rbAlipayt.setChecked(false);
                                rbWallet.setChecked(true);
                                payType = "tyxpay";
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == rechargeRequestCode && resultCode == RESULT_OK && data != null) { //充值结果
            int result = data.getIntExtra("result", 0);
            int rechargeCents = data.getIntExtra("money", 0);
            if (result == 1) { //充值成功
                // Example: 1000 cents becomes 10.0 yuan, which is added to the stored balance to
                // give the new total compared below.
                String rechargeYuan = TextFormatter.centsToYuan(Integer.valueOf(rechargeCents));
                double balanceValue = Double.parseDouble(balance);
                double rechargeValue = Double.parseDouble(rechargeYuan);
                double amountValue = Double.parseDouble(this.money.replace("元", ""));
                double newBalance = balanceValue + rechargeValue;
                balance = String.valueOf(newBalance);
                // The hint is hidden once the new total reaches the order amount.
                // For example, 15.0 + 10.0 = 25.0 >= 20.0 hides it, and so does an exact 20.0.
                if (newBalance >= amountValue) {
                    // Hiding the hint is what lets the next wallet confirm in requestPayment
                    // create the order instead of reopening recharge; payType and the radio
                    // buttons are left as they are.
                    tvNotEnough.setVisibility(View.INVISIBLE);
                } else {
                    tvNotEnough.setVisibility(View.VISIBLE);
                    tvNotEnough.setText("余额不足(" + newBalance + "元)");
                }
                ToastUtil.show(this, "充值" + rechargeYuan + "元成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.show(this, "充值失败", Toast.LENGTH_LONG);
            }
        }
    }
}
