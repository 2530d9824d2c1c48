/*
 * Shows one secure-money record. onCreate reads the "refundno" intent extra and passes it to
 * loadSecureInfo, which fetches a CardSecuremoneyInfoModel for the current user through
 * RechargeTicketApi on the task executor. On success, showSecureInfo copies the model's fields
 * into the bound views, formatting amounts with TextFormatter and times with DateUtils, and wires
 * up the expandable order-number rows. Any other result is turned into a toast message by
 * ResponseCodes. The view fields are filled by ButterKnife.bind, so they are only usable after
 * onCreate has bound them.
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
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.ApiException;
import io.swagger.client.api.RechargeTicketApi;
import io.swagger.client.model.CardSecuremoneyInfoModel;

public class PaySecureInfoActivity extends BaseActivity {

    /**
     * Overrides the base class hook with this screen's layout; every view bound below must exist
     * in it, because the generated binding requires each one.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_secure_info;
    }

    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.busCompanyTxt)
    TextView busCompanyTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.payWayTxt)
    TextView payWayTxt;
    @BindView(R.id.cardTypeTxt)
    TextView cardTypeTxt;
    @BindView(R.id.effectiveTxt)
    TextView effectiveTxt;
    @BindView(R.id.secureFeeTxt)
    TextView secureFeeTxt;
    @BindView(R.id.secureCompanayTxt)
    TextView secureCompanayTxt;
    @BindView(R.id.tradingTimeTxt)
    TextView tradingTimeTxt;
    @BindView(R.id.orderArrowTxt)
    IconTextView orderArrowTxt;
    @BindView(R.id.orderNumTxt)
    TextView orderNumTxt;
    @BindView(R.id.orderNumLinear)
    LinearLayout orderNumLinear;
    @BindView(R.id.businessOrderNumTxt)
    TextView businessOrderNumTxt;
    @BindView(R.id.businessOrderNumLinear)
    LinearLayout businessOrderNumLinear;
    @BindView(R.id.orderLine1View)
    View orderLine1View;
    @BindView(R.id.orderLine2View)
    View orderLine2View;
    @BindView(R.id.orderTimeLinear)
    LinearLayout orderTimeLinear;

    /**
     * Refund number taken from the "refundno" extra; it is null when the launching intent did not
     * carry that extra, and it is passed to the API as is.
     */
    String refundNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the @BindView fields can be looked up in the activity's
        // views; ButterKnife fills them through PaySecureInfoActivity_ViewBinding.
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.special_card_fee);

        refundNo = getIntent().getStringExtra("refundno");
        loadSecureInfo(refundNo);
    }

    /**
     * Shows the loading dialog, then runs the fetch as a task. run makes the blocking API call and
     * returns either the model or the caught ApiException, and onResult receives that value.
     * refundNo is final so the anonymous callable can capture it.
     */
    public void loadSecureInfo(final String refundNo) {

        LoadingDialog.show(this);

        getTaskExecutor().execute(new TaskRequest(new TaskCallable(){
            @Override
            public <T> T run() {
                Object result = null;
                RechargeTicketApi tradingApi = new RechargeTicketApi();
                try {
                    result = tradingApi.getSecuremoneyInfo(UserSession.getInstance().getUserId(),refundNo);
                } catch (ApiException e) {
                    // The exception is returned instead of rethrown, so onResult can treat every
                    // caught failure as a non-model result.
                    result = e;
                    e.printStackTrace();
                }
                // The unchecked cast returns one Object as whatever T the caller infers; it
                // carries the model, the exception or null.
                return (T) result;
            }

            @Override
            public <T> void onResult(T result) {
                // Dismissed before branching, so the dialog closes on success and on failure
                // alike.
                LoadingDialog.dismiss(PaySecureInfoActivity.this);
                if (result instanceof CardSecuremoneyInfoModel) {
                    CardSecuremoneyInfoModel model = (CardSecuremoneyInfoModel)result;
                    showSecureInfo(model);
                } else {
                    // Reached for an ApiException and also for a null result, since null fails
                    // instanceof; ResponseCodes maps the value to the toast text.
                    ToastUtil.show(PaySecureInfoActivity.this, ResponseCodes.responseCode(result));
                }
            }
        }));
    }

    /**
     * Fills every detail view from the model and then attaches the expand behaviour; it is called
     * only after a successful load.
     */
    private void showSecureInfo(CardSecuremoneyInfoModel model) {
        ImageLoader2.display(this,OssManager.getInstance().getUrl(model.getLogo()), avatarImg);
        payWayTxt.setText(model.getPayname());
        busCompanyTxt.setText(model.getCname());

        // Amount with a leading plus sign. If centsToYuan gives "15.00", the text starts "+15.00",
        // followed by the yuan2 string, with 20 passed as the size argument.
        SpannableStringBuilder money = TextFormatter.buildSizedText("+" + TextFormatter.centsToYuan(model.getMoney()),getString(R.string.yuan2),20);
        priceTxt.setText(money);

        cardTypeTxt.setText(model.getMaincardname());

        effectiveTxt.setText(DateUtils.formatDate(model.getAfterat()));

        // The fee goes through the yuan format string with the converted amount as its argument,
        // unlike the price above, which is built as sized text.
        secureFeeTxt.setText(getString(R.string.yuan, TextFormatter.centsToYuan(model.getSecuremoney())));

        secureCompanayTxt.setText(model.getSecurecompany());

        tradingTimeTxt.setText(DateUtils.formatDateTime(model.getCreatat()));

        orderNumTxt.setText(model.getRefundno());
        businessOrderNumTxt.setText(model.getOrderid());

        // A new ExpandToggle is created on each call and given the order-time row, the arrow icon,
        // both divider lines and the two order-number rows.
        ExpandToggle helper = new ExpandToggle();
        helper.bindToggle(orderTimeLinear,orderArrowTxt,orderLine1View,orderLine2View,orderNumLinear,businessOrderNumLinear);

    }

}
