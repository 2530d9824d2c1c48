/*
 * Shows the details of one recharged ticket purchase. onCreate reads the "refundno" intent extra
 * and passes it to loadTicketInfo. loadTicketInfo shows a loading dialog and fetches the record in
 * a background task. That task returns either the model or the ApiException it caught. onResult
 * then dismisses the dialog and either fills the views through showTicketInfo or shows a toast
 * built from the result. showTicketInfo writes each bound view and finally hands the order-detail
 * rows to ExpandToggle.
 */
package com.alronor.sanyawallet.ui.trading;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.ApiException;
import io.swagger.client.api.RechargeTicketApi;
import io.swagger.client.model.RechargeTicketInfoModel;

public class RechargeTicketInfoActivity extends BaseActivity {
    /**
     * Holds the "refundno" extra exactly as received; it is null if the extra is absent, and it is
     * sent to the request unchanged.
     */
    String refundNo;

    @BindView(R.id.avatarImg)
    ImageView avatarImg;

    @BindView(R.id.busCompanyTxt)
    TextView busCompanyTxt;

    @BindView(R.id.balanceTxt)
    TextView balanceTxt;

    @BindView(R.id.nameTxt)
    TextView nameTxt;

    @BindView(R.id.priceTxt)
    TextView priceTxt;

    @BindView(R.id.distanceTimeTxt)
    TextView distanceTimeTxt;

    @BindView(R.id.secureCostTxt)
    TextView secureCostTxt;

    @BindView(R.id.secureNameTxt)
    TextView secureNameTxt;

    @BindView(R.id.secureLinear)
    LinearLayout secureLinear;

    @BindView(R.id.tradingTimeTxt)
    TextView tradingTimeTxt;

    @BindView(R.id.orderArrowTxt)
    IconTextView orderArrowTxt;

    @BindView(R.id.orderTimeLinear)
    LinearLayout orderTimeLinear;

    @BindView(R.id.orderLine1View)
    View orderLine1View;

    @BindView(R.id.orderNumTxt)
    TextView orderNumTxt;

    @BindView(R.id.orderNumLinear)
    LinearLayout orderNumLinear;

    @BindView(R.id.orderLine2View)
    View orderLine2View;

    @BindView(R.id.businessOrderNumTxt)
    TextView businessOrderNumTxt;

    @BindView(R.id.businessOrderNumLinear)
    LinearLayout businessOrderNumLinear;

    @BindView(R.id.payWayTxt)
    TextView payWayTxt;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_ticket_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is touched, because it assigns every @BindView field
        // below from the inflated layout.
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);

        refundNo = getIntent().getStringExtra("refundno");
        getTitleText().setText(R.string.trading_info4);

        loadTicketInfo(refundNo);
    }

    public void loadTicketInfo(String refundId) {
        LoadingDialog.show(this);

        // The task has one generic return value, so success and failure share it: the model on
        // success, the caught exception on failure. onResult tells them apart by type.
        newTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T runInBackground() {
                try {
                    RechargeTicketApi ticketApi = new RechargeTicketApi();
                    // Sends the session's user id together with the refund number; the cast to T
                    // is unchecked, and onResult re-checks the real type.
                    return (T)ticketApi.getRechargeTicketInfo(UserSession.getInstance().getUserId(), refundId);
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T)e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                // The dialog is dismissed first, so it closes on both the success and the failure
                // branch.
                LoadingDialog.dismiss(RechargeTicketInfoActivity.this);

                if (result instanceof RechargeTicketInfoModel) {
                    RechargeTicketInfoModel rechargeTicketInfoModel = (RechargeTicketInfoModel)result;
                    showTicketInfo(rechargeTicketInfoModel);

                } else {
                    // Any non-model result, including the ApiException returned above, is turned
                    // into a message by ResponseCodes.responseCode.
                    ToastUtil.show(RechargeTicketInfoActivity.this, ResponseCodes.responseCode(result));
                }
            }
        }));
    }

    private void showTicketInfo(RechargeTicketInfoModel rechargeTicketInfoModel) {
        ImageLoader2.display(this, OssManager.getInstance().getUrl(rechargeTicketInfoModel.getLogo()), avatarImg);
        busCompanyTxt.setText(rechargeTicketInfoModel.getCname());

        // The headline amount is price plus insurance, both in cents, summed before conversion and
        // prefixed with a minus sign. For example, price 5000 and securemoney 200 give "-" +
        // centsToYuan(5200). The yuan suffix string and size 20 are passed to buildSizedText.
        SpannableStringBuilder ssBuilder = TextFormatter.buildSizedText("-" + TextFormatter.centsToYuan(rechargeTicketInfoModel.getSecuremoney() + rechargeTicketInfoModel.getPrice()), getString(R.string.yuan2), 20);
        balanceTxt.setText(ssBuilder);
        priceTxt.setText(getString(R.string.yuan, TextFormatter.centsToYuan(rechargeTicketInfoModel.getPrice())));
        payWayTxt.setText(rechargeTicketInfoModel.getPayname());

        // Ticket type codes 1 to 4 map to month, season, year and count-based names; any other
        // code leaves the name null.
        String ticketTypeName = null;
        switch (rechargeTicketInfoModel.getTickettype()) {
            case 1:
                ticketTypeName = getString(R.string.numpass_month);
                break;
            case 2:
                ticketTypeName = getString(R.string.numpass_season);
                break;
            case 3:
                ticketTypeName = getString(R.string.numpass_year);
                break;
            case 4:
                ticketTypeName = getString(R.string.numpass_count);
                break;
            default:
                break;
        }

        // 9999 stands for an unlimited number of rides
        if (rechargeTicketInfoModel.getValidcount() == 9999) {
            nameTxt.setText(ticketTypeName + "\t不限次");

        } else {
            // Otherwise the ride count follows the type name after a tab, with a count suffix
            // appended.
            nameTxt.setText(ticketTypeName + "\t" + rechargeTicketInfoModel.getValidcount() + "次");
        }

        // The validity period shows the begin value, a separator, then the end value on its own
        // line.
        distanceTimeTxt.setText(rechargeTicketInfoModel.getBeginat() + "至\n"+rechargeTicketInfoModel.getEndat());
        // The insurance row is made visible only for a positive amount; when the amount is zero or
        // negative its visibility is left as the layout defines it.
        if (rechargeTicketInfoModel.getSecuremoney() > 0) {
            secureLinear.setVisibility(View.VISIBLE);
            secureCostTxt.setText(getString(R.string.yuan, TextFormatter.centsToYuan(rechargeTicketInfoModel.getSecuremoney())));
            secureNameTxt.setText(rechargeTicketInfoModel.getSecurecompany());
        }
        // The creation time is passed through DateUtils.format before display.
        tradingTimeTxt.setText(DateUtils.format(rechargeTicketInfoModel.getCreatat()));
        orderNumTxt.setText(rechargeTicketInfoModel.getRefundno());
        businessOrderNumTxt.setText(rechargeTicketInfoModel.getOrderid());

        // Hands the order-time row, its arrow icon, both divider views and both order-number rows
        // to ExpandToggle.bindToggle in that order.
        ExpandToggle orderDetailViewHelper = new ExpandToggle();
        orderDetailViewHelper.bindToggle(orderTimeLinear, orderArrowTxt,orderLine1View,orderLine2View, orderNumLinear, businessOrderNumLinear);
    }
}
