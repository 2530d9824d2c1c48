/*
 * Shows the deposit for a card application and pays it through Alipay or WeChat. The
 * ApplyCardModel comes from the fragment arguments and the organization comes from
 * OrganizationStore, and setupViews fills the views from both. The pay way is picked in
 * PayWayActivity and returns through onActivityResult into payCompany. The submit button then uses
 * payCompany to choose a PaymentHelper channel and records the order id that the helper reports.
 * When a PayResultEvent arrives, the fragment posts a PayResult2Event carrying the amount, order
 * id and channel. Registration on the default EventBus happens while the view is set up and is
 * undone in onDestroyView.
 */
package com.alronor.sanyawallet.ui.mine.applycard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.PaymentHelper;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.model.PayResult2Event;
import com.alronor.sanyawallet.model.PayResultEvent;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.recharge.PayWayActivity;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.model.ApplyCardModel;
import io.swagger.client.model.PayConfigModel;
import io.swagger.client.model.UsersModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 交保证金
 */
public class PaySecureFragment extends BaseFragment {

    /**
     * Both ways of opening PayWayActivity use this request code, and onActivityResult accepts only
     * results that carry it.
     */
    static final int REQUEST_CODE_PAY_WAY = 1;

    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.busCompanyTxt)
    TextView busCompanyTxt;
    @BindView(R.id.cardTypeTxt)
    TextView cardTypeTxt;
    @BindView(R.id.secureCostTxt)
    TextView secureCostTxt;
    @BindView(R.id.secureCompanayTxt)
    TextView secureCompanayTxt;
    @BindView(R.id.payWayTxt)
    IconTextView payWayTxt;


    /**
     * Read from the arguments in setupViews. Its securemoney is the displayed deposit, the amount
     * given to PaymentHelper and the money in the posted result event.
     */
    ApplyCardModel applyCardModel;
    /**
     * Null until a pay way comes back from PayWayActivity. While it is null, the submit button
     * only offers the choice dialog and starts no payment.
     */
    PayConfigModel payCompany;
    /**
     * Set by the PaymentCallback when an order is created and copied into the PayResult2Event. It
     * stays null until some order has been created.
     */
    String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_secure, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // This registration pairs with the unregister in onDestroyView, so each created view
        // registers once and each destroyed view unregisters once.
        EventBus.getDefault().register(this);
        // The arguments must hold an ApplyCardModel stored as Serializable under "applyCardModel".
        // Every later step of setup and payment reads from it.
        applyCardModel = (ApplyCardModel) getArguments().getSerializable("applyCardModel");
        OrganizationModel model = OrganizationStore.load();
        ImageLoader2.display(getActivity(), OssManager.getInstance().getUrl(model.getServicelog()), avatarImg);
        cardTypeTxt.setText(applyCardModel.getMaincardname());
        busCompanyTxt.setText(model.getServicename());
        // The deposit amount goes through TextFormatter before filling the R.string.yuan template.
        secureCostTxt.setText(getString(R.string.yuan, TextFormatter.centsToYuan(applyCardModel.getSecuremoney())));
        secureCompanayTxt.setText(applyCardModel.getSecurecompany());
    }

    @OnClick({R.id.submitBtn, R.id.payWayGridLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                // With no pay way chosen, the dialog offers to open PayWayActivity. Execution then
                // falls through, but both channel checks below need a non-null payCompany, so this
                // click starts no payment.
                if (payCompany == null) {
                    ChoiceDialog.show(getActivity(), getString(R.string.select_pay_way), new ChoiceDialog.PayWayDialogListener() {
                        @Override
                        public void onConfirm() {
                            startActivityForResult(new Intent(getActivity(), PayWayActivity.class), REQUEST_CODE_PAY_WAY);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // Each click builds a new helper carrying the deposit amount, category 3 and the
                // application id as business id. It pays only inside one of the two channel
                // branches below.
                PaymentHelper payHelper = new PaymentHelper();
                payHelper.setMoney(applyCardModel.getSecuremoney());
                payHelper.setCategory(3);
                payHelper.setBusinessId(applyCardModel.getApplycardid());
                // The channel is matched as an exact string, "alipay" or "wxpay". Any other
                // paychannel value builds the helper but starts nothing.
                if (payCompany != null && payCompany.getPaychannel().equals("alipay")) {
                    payHelper.payByAlipay(getActivity(), getExecutor(), new PaymentHelper.PaymentCallback() {
                        @Override
                        public void onOrderCreated(String orderId) {
                            // The callback overwrites the field, so after several submits orderId
                            // holds the most recently created order.
                            PaySecureFragment.this.orderId = orderId;
                        }
                    });
                } else if (payCompany != null && payCompany.getPaychannel().equals("wxpay")) {
                    payHelper.payByWechat(getActivity(), getExecutor(), new PaymentHelper.PaymentCallback() {
                        @Override
                        public void onOrderCreated(String orderId) {
                            PaySecureFragment.this.orderId = orderId;
                        }
                    });
                }
                break;
            case R.id.payWayGridLayout:
                startActivityForResult(new Intent(getActivity(), PayWayActivity.class), REQUEST_CODE_PAY_WAY);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves payCompany unchanged, so any earlier choice of
        // pay way is kept.
        if (resultCode == getActivity().RESULT_OK && requestCode == REQUEST_CODE_PAY_WAY) {
            payCompany = (PayConfigModel) data.getSerializableExtra("paycompanyModel");
            payWayTxt.setText(payCompany.getPcname());
        }
    }

    @Subscribe
    public void onMessageEvent(PayResultEvent event) {
        // Turns the generic payment-result event into one carrying this deposit's amount, the
        // latest order id and the chosen channel, for whichever subscriber shows the outcome.
        PayResult2Event payResult2Event = new PayResult2Event();
        payResult2Event.money = applyCardModel.getSecuremoney();
        payResult2Event.orderid = orderId;
        payResult2Event.paychannel = payCompany.getPaychannel();
        EventBus.getDefault().post(payResult2Event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.getInstance().d("RechargeFragment onDestroyView");
        EventBus.getDefault().unregister(this);
    }
}
