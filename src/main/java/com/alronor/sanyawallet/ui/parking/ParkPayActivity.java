/*
 * Lets the user pick a payment channel for a parking fee and sends the payment request. The three
 * channel rows act as one radio group by hand: each click checks its own button, unchecks the
 * others and records the matching PayChannel, which the confirm button passes to
 * ParkOrderPayPresenter.payOrder. The presenter reports back through showPayMoney and
 * showMessage2. A WeChat result arrives as an EventBus event; on success the screen opens
 * ParkOrderIngActivity and closes itself.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.PayResultBean;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.MessageContract;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.presenter.ParkOrderPayPresenter;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付费用页面
 *
 */
public class
ParkPayActivity extends BaseActivity<ParkOrderPayPresenter> implements MessageContract.MessageView {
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

    private PayChannel payType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the presenter exists for anything the base class does
        // during creation; binding follows once the layout views can be found.
        presenter = new ParkOrderPayPresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // WeChat is the default channel, matched by checking its radio button below, so confirming
        // without touching a row still sends a channel.
        payType = PayChannel.weChat;
        //初始化
        tvTitle.setText("支付停车费");
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rbWetchat.setChecked(true);
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // The bound ids, including the three channel rows and btn_sure, must all exist in this
        // layout.
        return R.layout.activity_charging_pay;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * One handler for the three channel rows and the confirm button; each row case keeps exactly
     * one radio button checked and payType in step with it.
     */
    @OnClick({R.id.rl_alipay, R.id.rl_wallet, R.id.btn_sure, R.id.rl_wetchat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wallet: {
                rbWetchat.setChecked(false);
                rbAlipayt.setChecked(false);
                rbWallet.setChecked(true);
                payType = PayChannel.tyx;
                break;
            }
            case R.id.rl_alipay: {
                rbWetchat.setChecked(false);
                rbAlipayt.setChecked(true);
                rbWallet.setChecked(false);
                payType = PayChannel.ailPay;
                break;
            }
            case R.id.rl_wetchat: {
                rbWetchat.setChecked(true);
                rbAlipayt.setChecked(false);
                rbWallet.setChecked(false);
                payType = PayChannel.weChat;
                break;
            }
            case R.id.btn_sure: {
                //请求支付
                presenter.payOrder(payType);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showMessage2(String message) {
        showMessage(message);
    }

    @Override
    public void showPayMoney(String content) {
        tvPayMoney.setText(content);
    }

    /**
     * Runs on the main thread via EventBus. A result of "0" starts the ongoing-order screen and
     * then finishes this one, so back navigation does not return here; any other result keeps this
     * screen open with a long toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(PayResultBean data) {
        if (data.getResult().equals("0")) {
            ParkingLogger.debug("微信支付成功");
            // 直接跳转到正在停车的页面
            startActivity(new Intent(ParkPayActivity.this, ParkOrderIngActivity.class));
            finish();
        } else {
            ToastUtil.show(ParkPayActivity.this, "微信支付失败", Toast.LENGTH_LONG);

        }


    }
}
