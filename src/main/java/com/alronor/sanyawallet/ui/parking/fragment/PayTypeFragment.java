/*
 * Presents a bottom-sheet chooser for paying an amount through one of three channels: wallet
 * (tyx), WeChat or Alipay. newInstance stores the amount string in the arguments. setupViews, run
 * from onCreateView, shows that amount, preselects the wallet channel and fills the wallet label
 * with the user's balance. Each channel row is a RippleView whose finished ripple reaches
 * onComplete, which checks that row's radio button, unchecks the other two and records the channel
 * in payMethod. The confirm ripple passes payMethod to the PayTypeListener and dismisses; the
 * cancel button dismisses without any callback.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.widget.RippleView;

public class PayTypeFragment extends BottomSheetDialogFragment implements RippleView.OnRippleCompleteListener {

    /**
     * Gets the chosen channel on confirm; if it is null, confirming only dismisses the sheet.
     */
    private PayTypeListener listener;

    Unbinder unbinder;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rip_wx_pay)
    RippleView ripWxPay;

    @BindView(R.id.rb_tyx)
    RadioButton rbTyx;
    @BindView(R.id.rip_tyx_pay)
    RippleView ripTyxPay;

    @BindView(R.id.rip_sure_pay)
    RippleView ripSurePay;

    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rip_alipay)
    RippleView ripAlipay;

    @BindView(R.id.tv_tips_tyx)TextView tvTipsTyx;
    /**
     * Channel reported on confirm; set to tyx in setupViews and replaced on each channel tap.
     */
    private PayChannel payMethod;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = getContext();
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        return new BottomSheetDialog(context, R.style.TransBottomSheetDialogStyle);
    }


    /**
     * The amount is passed as display text and shown unchanged in tvPayMoney.
     */
    public static PayTypeFragment newInstance(String money) {

        Bundle args = new Bundle();
        args.putString("payMoney", money);
        PayTypeFragment fragment = new PayTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_pay_type, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void setupViews() {

        // Relies on the arguments set by newInstance; the value read is the "payMoney" string.
        String payMoney = getArguments().getString("payMoney");

        ripWxPay.setOnRippleCompleteListener(this);
        ripTyxPay.setOnRippleCompleteListener(this);
        ripSurePay.setOnRippleCompleteListener(this);
        ripAlipay.setOnRippleCompleteListener(this);

        // The wallet channel starts selected, so confirming without a tap reports PayChannel.tyx,
        // matching the payMethod set just below.
        rbTyx.setChecked(true);
        rbWx.setChecked(false);
        rbAlipay.setChecked(false);

        payMethod = PayChannel.tyx;
        tvPayMoney.setText(payMoney);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PayTypeFragment.this.dismiss();
            }
        });

        UserManager manager = new UserManager();
        UserModel user = manager.getUser();

        // The value from getBalance goes through TextFormatter.centsToYuan before filling the %s
        // placeholder of the wallet label.
        tvTipsTyx.setText(String.format(" 钱包支付 （余额：%s）",TextFormatter.centsToYuan(user.getBalance())));

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onComplete(RippleView rippleView) {

        int id = rippleView.getId();
        // Example: tapping the Alipay row and then the confirm row calls
        // onPaySelected(PayChannel.ailPay) once and then closes the sheet.
        switch (id) {
            case R.id.rip_alipay:
                rbAlipay.setChecked(true);
                rbTyx.setChecked(false);
                rbWx.setChecked(false);
                payMethod = PayChannel.ailPay;
                break;

            case R.id.rip_sure_pay:
                //对外回调
                if (listener != null) {
                    listener.onPaySelected(payMethod);
                }
                // Dismisses even when no listener is set.
                dismiss();
                break;

            case R.id.rip_tyx_pay:
                rbAlipay.setChecked(false);
                rbTyx.setChecked(true);
                rbWx.setChecked(false);
                payMethod = PayChannel.tyx;
                break;

            case R.id.rip_wx_pay:

                rbAlipay.setChecked(false);
                rbTyx.setChecked(false);
                rbWx.setChecked(true);
                payMethod = PayChannel.weChat;
                break;
        }
    }

    public PayTypeListener getListener() {
        return listener;
    }

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    public interface PayTypeListener {

        void onPaySelected(PayChannel payChannel);
    }

}
