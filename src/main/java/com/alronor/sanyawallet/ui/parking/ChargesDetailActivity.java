/*
 * Shows one unpaid parking order and starts its payment. The presenter pushes the order into
 * showPlateDetail, which fills the plate, parking name, entry and exit times, and charge, and
 * stores the amount as a string. When the confirm ripple completes, the screen opens
 * PayTypeFragment with that stored amount and forwards the chosen PayChannel to the presenter's
 * payParkingOrder. A loading dialog covers presenter work. A payment-result event with result "0"
 * opens PayStaticActivity and closes this screen; any other result shows a long failure toast.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.PayResultBean;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingOrderResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingPayPresenter;
import com.alronor.sanyawallet.ui.parking.fragment.PayTypeFragment;
import com.alronor.sanyawallet.widget.RippleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargesDetailActivity extends BaseActivity<ParkingPayPresenter> implements PlateContract.PlateSelectView {
    /**
     * Stays null until showPlateDetail runs, so a confirm tap before then passes null to
     * PayTypeFragment.newInstance.
     */
    private String orderAmount;

    @BindView(R.id.tv_pay_detail_plate)
    TextView tvPayDetailPlate;
    @BindView(R.id.tv_pay_detail_address)
    TextView tvPayDetailAddress;
    @BindView(R.id.tv_pay_into_time)
    TextView tvPayIntoTime;
    @BindView(R.id.tv_pay_out_time)
    TextView tvPayOutTime;
    @BindView(R.id.tv_pay_charges_tips)
    TextView tvPayChargesTips;
    @BindView(R.id.tv_pay_charges)
    TextView tvPayCharges;
    @BindView(R.id.btn_sure)
    RippleView btnSure;


    @Override
    public int getLayoutId() {
        return R.layout.activity_charges_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, and views are bound before initViews
        // uses btnSure.
        presenter = new ParkingPayPresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        getTitleText().setText("待支付订单");
        getLeftButton().setText(R.string.icon_zuojiantou);
        btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A new fragment is created on every confirm, each carrying the amount stored at
                // that moment.
                PayTypeFragment payTypeFragment = PayTypeFragment.newInstance(orderAmount);
                payTypeFragment.show(getSupportFragmentManager(), PayTypeFragment.class.getSimpleName());
                // DialogFragment.show commits asynchronously, so the listener is in place before
                // the dialog can report a selection.
                payTypeFragment.setListener(new PayTypeFragment.PayTypeListener() {
                    @Override
                    public void onPaySelected(PayChannel payChannel) {
                        // The chosen channel is passed to the presenter's payParkingOrder.
                        presenter.payParkingOrder(payChannel);
                    }
                });
            }
        });
    }

    @Override
    public void showLoading() {
        // Paired with hideLoading; both go through LoadingDialog with this activity as the key
        // context.
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showPlateDetail(ParkingOrderResponse.ParkingOrderPage.ParkingOrderRecord orderRecord) {

        tvPayDetailPlate.setText(orderRecord.getCarNo());
        tvPayDetailAddress.setText(orderRecord.getParkName());
        tvPayIntoTime.setText(orderRecord.getStartTime());
        // The amount is kept as text for the payment dialog, independent of the formatted label
        // below.
        orderAmount = String.valueOf(orderRecord.getOrderAmount());
        try {
            // The exit time and charge are set inside the try, so an exception leaves the charge
            // label unchanged without affecting the fields set above.
            tvPayOutTime.setText(orderRecord.getEndTime());
            // The amount goes through Double before formatting: an amount of 5 becomes 5.0 and
            // displays as "5.0元".
            tvPayCharges.setText(String.format("%s元", Double.valueOf(orderRecord.getOrderAmount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(PayResultBean result) {
        // Success opens the result screen first and then finishes this one, so going back skips
        // the paid order. The log call runs after finish, which only schedules the close.
        if (result.getResult().equals("0")) {
            startActivity(new Intent(this, PayStaticActivity.class));
            finish();
            ParkingLogger.debug("微信支付成功");
        } else {
            ToastUtil.showToast(this, "微信支付失败", Toast.LENGTH_LONG);
        }
    }
}
