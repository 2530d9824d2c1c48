/*
 * Shows an ongoing parking order and lets the user refresh it, extend the parking time and pay for
 * the extension. A ParkingFeePresenter drives the screen. Pull-to-refresh calls pollParkOrder, and
 * the presenter writes text back through showTitle and showSubtitle and toggles the spinner
 * through showLoading and hideLoading. An extension runs in order: the time wheel yields a
 * duration in minutes for queryPrice, showStatus opens a payment-channel sheet for a price, and
 * the chosen channel goes to payParkOrder. A WeChat payment result arrives as an EventBus event
 * and, on success, triggers another poll of the order.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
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
import com.alronor.sanyawallet.ui.parking.contract.PaymentContract;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.response.ParkOrderDetail;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingFeePresenter;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.fragment.PayTypeFragment;
import com.alronor.sanyawallet.widget.RippleView;
import com.alronor.sanyawallet.widget.wheel.WheelPickerDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在停车的订单页面
 *
 */
public class ParkOrderIngActivity extends BaseActivity<ParkingFeePresenter> implements PaymentContract.PaymentView {
    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.btn_add_park_time)
    RippleView btnAddParkTime;
    @BindView(R.id.tv_remark_time)
    TextView tvRemarkTime;
    @BindView(R.id.rl_park_time)
    RelativeLayout rlParkTime;
    @BindView(R.id.center_view)
    View centerView;
    @BindView(R.id.tv_park_time)
    TextView tvParkTime;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    private PayTypeFragment payTypeFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is assigned before super.onCreate so it already exists if the base class
        // uses it while creating the screen; binding comes after, once the layout views can be
        // found in the window.
        presenter = new ParkingFeePresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnAddParkTime.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                //判断是否超时
                if (tvRemarkTime.getText().toString().trim().contains("超时")) {
                    showMessage("超时无法续费");
                } else {
                    //选择时间
                    showTimePicker();
                }
            }
        });
        //下拉刷新
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe stays visible until hideLoading runs.
                presenter.pollParkOrder();
            }
        });
        //设置转圈圈动画
        sw_refresh.setProgressViewOffset(true, 0, 100);
        // This call replaces the end position of 100 set just above, so the spinner comes to rest
        // at 180 while still scaling in from the top.
        sw_refresh.setProgressViewEndTarget(true, 180);
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_order_ing;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showLoading() {
        sw_refresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        sw_refresh.setRefreshing(false);
    }

    @Override
    public void showTitle(SpannableString content) {
        tvRemarkTime.setText(content);
    }

    @Override
    public void showSubtitle(SpannableString content) {
        tvParkTime.setText(content);
    }

    @Override
    public void showStatus(ParkOrderDetail.ParkOrderDetailResult.PriceInfo priceInfo) {
        ParkingLogger.debug("priceInfo", priceInfo.getPrice());

        final String price = priceInfo.getPrice();
        //选择支付方式
        PayTypeFragment fragment = PayTypeFragment.newInstance(price);
        fragment.show(getSupportFragmentManager(), PayTypeFragment.class.getSimpleName());
        // Attaching the listener after show still works, because a channel is only chosen when the
        // user taps one in the sheet.
        fragment.setListener(new PayTypeFragment.PayTypeListener() {
            @Override
            public void onPaySelected(PayChannel payType) {
                //支付
                if (Double.valueOf(price) > 0) {
                    presenter.payParkOrder(price, payType);
                } else {
                    ToastUtil.show(ParkOrderIngActivity.this, "支付金额不能为0");
                }
            }
        });
    }


    public void showTimePicker() {
        // The hour wheel holds 25 two-digit entries, 00 through 24, and the minute wheel only 00
        // and 30, so every selectable duration is a multiple of 30 minutes.
        final ArrayList<String> hourList = new ArrayList<>();
        final ArrayList<String> minList = new ArrayList<>();
        // 0 到 24 小时，分钟以 30 分为单位
        for (int i = 0; i <= 24; i++) {
            // Pads single digits, e.g. 5 becomes 05; Integer.valueOf turns it back into 5 when the
            // selection is read.
            hourList.add(i < 10 ? "0" + i : "" + i);
        }
        minList.add("00");
        minList.add("30");
        final WheelPickerDialog dialog = new WheelPickerDialog(this,
                hourList, minList);
        dialog.setDividerVisible(true);
        dialog.setTopBackgroundColor(getResources().getColor(R.color.windowBackground));
        dialog.setSelectedTextColor(getResources().getColor(R.color.parking_style_color));
        dialog.setUnselectedTextColor(getResources().getColor(R.color.textDefualt3));
        dialog.setTopLineVisible(false);
        dialog.setLineSpaceMultiplier(2.2f);
        dialog.setTextSize(15);
        dialog.setContentPadding(10, 8);
        dialog.setCycleEnabled(true);
        dialog.setFirstLabel("", "时");
        dialog.setSecondLabel("", "分");

        dialog.show();
        // This listener replaces the submit button's click handling, so a choice is checked before
        // the dialog's own onSubmit runs.
        dialog.getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hour index 24 with minute index 1 is 24:30, above the cap, and is refused, while
                // 24:00 still passes; index 0 with index 0 is 00:00 and is refused, leaving 00:30
                // as the shortest accepted duration.
                if (dialog.getSelectedFirstIndex() == hourList.size() - 1
                        && dialog.getSelectedSecondIndex() == minList.size() - 1) {
                    ToastUtil.show(ParkOrderIngActivity.this, "最长时间为24小时");
                } else if (dialog.getSelectedFirstIndex() == 0 && dialog.getSelectedSecondIndex() == 0) {
                    ToastUtil.show(ParkOrderIngActivity.this, "最短时间为30分钟");
                } else {
                    dialog.onSubmit();
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnTimeSelectedListener(new WheelPickerDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hourIndex, int minuteIndex) {
                // Converts the chosen entries to minutes, e.g. hour entry 01 and minute entry 30
                // give 1*60+30 = 90, which queryPrice prices.
                int hours = Integer.valueOf(hourList.get(hourIndex));
                int minutes = Integer.valueOf(minList.get(minuteIndex));
                int time = hours * 60 + minutes;
                presenter.queryPrice(time);

            }
        });
    }

    /**
     * EventBus delivers the result on the main thread, so toasts and the refresh can touch views
     * directly. A result of "0" counts as success and reloads the order; any other value only
     * shows a long toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(PayResultBean data) {
        if (data.getResult().equals("0")) {
                ParkingLogger.debug("微信支付成功");
                ToastUtil.show(ParkOrderIngActivity.this, "支付成功");
                // 成功后刷新订单
                presenter.pollParkOrder();
        } else {
            ToastUtil.show(ParkOrderIngActivity.this, "微信支付失败", Toast.LENGTH_LONG);

        }

    }

}
