/*
 * Shows one ticket payment record and, when it is opened as a payment-success screen, offers
 * sharing. onCreate reads the "refundno" extra, picks the title from the "xg" flag and calls
 * loadTicketRecord, which fetches a PayTicketRecordInfoModel through RechargeTicketApi on the task
 * executor and hands it to showTicketRecord. The right title button, wired by the generated
 * binding, calls onClick, which fetches a ShareConfigModel and passes it to ShareHelper. Both
 * fetches follow the same steps: show the loading dialog, return the model or the caught
 * ApiException from run, dismiss the dialog in onResult and toast any non-model result.
 */
package com.alronor.sanyawallet.ui.trading;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.ShareHelper;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.ApiException;
import io.swagger.client.api.RechargeTicketApi;
import io.swagger.client.api.ShareConfigApi;
import io.swagger.client.model.PayTicketRecordInfoModel;
import io.swagger.client.model.ShareConfigModel;

public class PayTicketRecordInfoActivity extends BaseActivity {

    /**
     * Overrides the base class hook with this screen's layout; it must contain every view the
     * generated binding requires, including titleRightBtn.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_ticket_record_info;
    }

    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.busCompanyTxt)
    TextView busCompanyTxt;
    @BindView(R.id.payWayTxt)
    TextView payWayTxt;
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.lineTxt)
    TextView lineTxt;
    @BindView(R.id.directionTxt)
    TextView directionTxt;
    @BindView(R.id.cityTxt)
    TextView cityTxt;
    @BindView(R.id.ticketTypeTxt)
    TextView ticketTypeTxt;
    @BindView(R.id.carTypeTxt)
    TextView carTypeTxt;
    @BindView(R.id.carNumTxt)
    TextView carNumTxt;
    @BindView(R.id.startPlatformTxt)
    TextView startPlatformTxt;
    @BindView(R.id.startPlatformTimeTxt)
    TextView startPlatformTimeTxt;
    @BindView(R.id.endPlatformLineView)
    View endPlatformLineView;
    @BindView(R.id.endPlatformGrid)
    GridLayout endPlatformGrid;
    @BindView(R.id.endPlatformTxt)
    TextView endPlatformTxt;
    @BindView(R.id.endPlatformTimeLineView)
    View endPlatformTimeLineView;
    @BindView(R.id.endPlatformTimeTxt)
    TextView endPlatformTimeTxt;
    @BindView(R.id.endPlatformTimeGrid)
    GridLayout endPlatformTimeGrid;
    @BindView(R.id.tradingTimeTxt)
    TextView tradingTimeTxt;
    @BindView(R.id.orderNumTxt)
    TextView orderNumTxt;
    @BindView(R.id.businessOrderNumTxt)
    TextView businessOrderNumTxt;
    @BindView(R.id.orderArrowTxt)
    IconTextView orderArrowTxt;
    @BindView(R.id.orderTimeLinear)
    LinearLayout orderTimeLinear;
    @BindView(R.id.orderLine1View)
    View orderLine1View;
    @BindView(R.id.orderNumLinear)
    LinearLayout orderNumLinear;
    @BindView(R.id.orderLine2View)
    View orderLine2View;
    @BindView(R.id.businessOrderNumLinear)
    LinearLayout businessOrderNumLinear;

    /**
     * Refund number from the "refundno" extra; it is null if the intent lacks that extra and is
     * passed to the API unchanged.
     */
    String refundNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and the title-button click through
        // PayTicketRecordInfoActivity_ViewBinding, so it has to run before any view is used.
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);

        refundNo = getIntent().getStringExtra("refundno");
        // The flag counts only when it is present and true. In that case the title becomes
        // pay_success and the right button shows share; in every other case the title is
        // trading_info2 and the right button's text is not set here.
        if (getIntent().hasExtra("xg") && getIntent().getBooleanExtra("xg", false)) {
            getTitleText().setText(R.string.pay_success);
            getRightButton().setText(R.string.share);
        } else {
            getTitleText().setText(R.string.trading_info2);
        }

        loadTicketRecord(refundNo);
    }

    /**
     * Shows the loading dialog and runs the record fetch as a task. run returns the model or the
     * caught ApiException, and onResult either fills the views or shows a toast. Only ApiException
     * is caught.
     */
    public void loadTicketRecord(final String refundNo) {

        LoadingDialog.show(this);

        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T run() {
                Object result = null;
                RechargeTicketApi tradingApi = new RechargeTicketApi();
                try {
                    result = tradingApi.getPayTicketRecordInfo(UserSession.getInstance().getUserId(), refundNo);
                } catch (ApiException e) {
                    // Returned rather than rethrown, so onResult handles it as a non-model result.
                    result = e;
                    e.printStackTrace();
                }
                return (T) result;
            }

            @Override
            public <T> void onResult(T result) {
                // Dismissed before the branch, so both the success and the failure path close the
                // dialog.
                LoadingDialog.dismiss(PayTicketRecordInfoActivity.this);
                if (result instanceof PayTicketRecordInfoModel) {
                    PayTicketRecordInfoModel model = (PayTicketRecordInfoModel) result;
                    showTicketRecord(model);
                } else {
                    // Also reached when run returned null, because null fails the instanceof test.
                    ToastUtil.show(PayTicketRecordInfoActivity.this, ResponseCodes.responseCode(result));
                }
            }
        }));
    }

    /**
     * Copies the model into the views. The end-station views are changed only when a down-station
     * name is present.
     */
    private void showTicketRecord(PayTicketRecordInfoModel model) {
        busCompanyTxt.setText(model.getCname());
        // Shows the ticket count with a minus sign: a count of 3 gives "-3", followed by the count
        // unit string, with 20 passed as the size argument.
        SpannableStringBuilder count = TextFormatter.buildSizedText("-"+model.getCount(),getString(R.string.count), 20);
        priceTxt.setText(count);
        payWayTxt.setText(model.getPayname());
        ImageLoader2.display(this,OssManager.getInstance().getUrl(model.getLogo()), avatarImg);
        cityTxt.setText(model.getCityname());
        directionTxt.setText(model.getDrivingdirection());
        lineTxt.setText(model.getLinename());
        // Only an ispart value of exactly 2 selects many_vote; every other value, for example 0 or
        // 1, shows one_vote.
        if (model.getIspart() == 2) {
            ticketTypeTxt.setText(R.string.many_vote);
        } else {
            ticketTypeTxt.setText(R.string.one_vote);
        }
        carNumTxt.setText(model.getBuscode());
        carTypeTxt.setText(model.getBustypename());
        startPlatformTxt.setText(model.getUpstationname());
        startPlatformTimeTxt.setText(DateUtils.formatDateTime(model.getGetonat()));

        // The end-station and get-off-time views are only ever switched to VISIBLE here, never
        // hidden. With an empty name they keep the visibility the layout gives them, and
        // getGetoffat is not read.
        if (!StringUtils.isEmpty(model.getDownstationname())) {
            endPlatformLineView.setVisibility(View.VISIBLE);
            endPlatformGrid.setVisibility(View.VISIBLE);
            endPlatformTxt.setText(model.getDownstationname());
            endPlatformTimeLineView.setVisibility(View.VISIBLE);
            endPlatformTimeGrid.setVisibility(View.VISIBLE);
            endPlatformTimeTxt.setText(DateUtils.formatDateTime(model.getGetoffat()));
        }

        tradingTimeTxt.setText(DateUtils.formatDateTime(model.getCreatat()));

        orderNumTxt.setText(model.getRefundno());
        businessOrderNumTxt.setText(model.getOrderid());

        // A fresh ExpandToggle receives the order-time row, the arrow icon, both divider lines and
        // the two order-number rows.
        ExpandToggle helper = new ExpandToggle();
        helper.bindToggle(orderTimeLinear,orderArrowTxt,orderLine1View,orderLine2View,orderNumLinear,businessOrderNumLinear);

    }


    /**
     * Bound to the right title button by the generated binding, which wraps it in a debouncing
     * listener. It requests the share configuration with argument 2 and, if a ShareConfigModel
     * comes back, builds a ShareHelper for this activity and starts sharing.
     */
    @OnClick(R.id.titleRightBtn)
    public void onClick() {

        LoadingDialog.show(this);

        getTaskExecutor().execute(new TaskRequest(new TaskCallable(){
            @Override
            public <T> T run() {
                Object result = null;
                ShareConfigApi shareApi = new ShareConfigApi();
                try {
                    result = shareApi.getShareConfigInfo(2);
                } catch (ApiException e) {
                    // Returned instead of rethrown, so onResult turns it into a toast.
                    result = e;
                    e.printStackTrace();
                }
                return (T) result;
            }

            @Override
            public <T> void onResult(T result) {
                // Closed first, so the loading dialog never stays up after either outcome.
                LoadingDialog.dismiss(PayTicketRecordInfoActivity.this);
                if (result instanceof ShareConfigModel) {
                    ShareConfigModel model = (ShareConfigModel)result;

                    ShareHelper shareHelper = new ShareHelper(PayTicketRecordInfoActivity.this,model);
                    shareHelper.share();

                } else {
                    // Covers both a caught ApiException and a null result; ResponseCodes picks the
                    // message.
                    ToastUtil.show(PayTicketRecordInfoActivity.this, ResponseCodes.responseCode(result));
                }
            }
        }));
    }
}
