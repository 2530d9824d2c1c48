/*
 * Shows the detail of one completed ride payment, chosen by the 'refundno' intent extra, and lets
 * the user request a review of it or share it from the title bar's right button. onCreate reads
 * the extras and starts loadRecord. When that succeeds, showRecord fills the screen and only then
 * does loadReviewStatus run to decide whether the right button offers a review request. Each
 * network call runs in doWork on the task runner and returns either the model or the caught
 * ApiException, and onResult picks a branch by instanceof. onClick chooses its action from the
 * button's current text, so that label acts as the screen's mode.
 */
package com.alronor.sanyawallet.ui.trading;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.ShareHelper;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.ApiException;
import io.swagger.client.api.ComplaintsApi;
import io.swagger.client.api.PayApi;
import io.swagger.client.api.ShareConfigApi;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.CompleteRecordModel;
import io.swagger.client.model.ShareConfigModel;

import java.util.Date;

import leo.work.support.common.format.CommonUtil;

public class PayRecordInfoActivity extends BaseActivity {

    @BindView(R.id.iv_Logo)
    ImageView iv_Logo;
    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;
    @BindView(R.id.tv_Status)
    TextView tv_Status;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.tv_CreatTime)
    TextView tv_CreatTime;
    @BindView(R.id.tv_Tid)
    TextView tv_Tid;
    @BindView(R.id.tv_ShopTid)
    TextView tv_ShopTid;
    @BindView(R.id.tv_UpTime)
    TextView tv_UpTime;
    @BindView(R.id.tv_DownTime)
    TextView tv_DownTime;
    @BindView(R.id.tv_StationName_Up)
    TextView tv_StationNameUp;
    @BindView(R.id.tv_TickPrice)
    TextView tv_TickPrice;
    @BindView(R.id.tv_Coupon)
    TextView tv_Coupon;
    @BindView(R.id.tv_CityName)
    TextView tv_CityName;
    @BindView(R.id.tv_LineName)
    TextView tv_LineName;
    @BindView(R.id.tv_Direction)
    TextView tv_Direction;
    @BindView(R.id.tv_CartNumber)
    TextView tv_CartNumber;
    @BindView(R.id.tv_riding_count)
    TextView mRidingCountText;
    @BindView(R.id.tv_StationName_Down)
    TextView tv_StationNameDown;
    @BindView(R.id.LL_Detail)
    LinearLayout LL_Detail;

    private CompleteRecordModel completeRecord;

    /**
     * Both are read from the intent in onCreate and passed to the complaint check and the
     * complaint submission; only refundNo selects the record.
     */
    String tradeNo;
    String refundNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.getLeftButton().setText(R.string.icon_zuojiantou);

        tradeNo = this.getIntent().getStringExtra("tradeno");
        refundNo = this.getIntent().getStringExtra("refundno");

        // With 'xg' true the screen opens as a payment-success page that offers sharing; the
        // review check later replaces that label (see loadReviewStatus).
        if (getIntent().hasExtra("xg") && getIntent().getBooleanExtra("xg", false)) {
            this.getTitleText().setText(R.string.pay_success);
            this.getRightButton().setText(R.string.share);
        } else {
            this.getTitleText().setText(R.string.trading_info1);
        }

        // If this request fails, loadReviewStatus never runs and the right button keeps the label
        // set above.
        loadRecord(refundNo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_record_info;
    }

    public void loadRecord(final String refundNo) {
        LoadingDialog.show(this);

        // doWork returns the exception instead of throwing, so onResult can dismiss the loading
        // dialog opened above on either outcome.
        TaskRequest request = new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doWork() {
                PayApi api = new PayApi();
                try {
                    return (T) api.getCompleteRecordInfo(refundNo);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                LoadingDialog.dismiss(PayRecordInfoActivity.this);

                if (data instanceof CompleteRecordModel) {
                    CompleteRecordModel entity = (CompleteRecordModel) data;

                    PayRecordInfoActivity.this.completeRecord = entity;
                    PayRecordInfoActivity.this.showRecord(entity);
                    // This runs only after showRecord, so no review button appears for a record
                    // that failed to load.
                    PayRecordInfoActivity.this.loadReviewStatus();
                } else {
                    // Any result that is not the model, including the returned ApiException,
                    // becomes a message through ResponseCodes.responseCode.
                    ToastUtil.show(PayRecordInfoActivity.this, ResponseCodes.responseCode(data));
                }
            }
        });

        getTaskRunner().execute(request);
    }

    /**
     * 显示记录信息
     *
     * @param record
     */
    private void showRecord(CompleteRecordModel record) {
        // The logo, company name and city come from the locally stored organization, not from the
        // record.
        OrganizationModel model = OrganizationStore.load();

        ImageLoader2.displayCompanyLogo(this, model.getServicelog(), iv_Logo);
        tv_CompanyName.setText(model.getServicename());
        iv_Logo.setVisibility(View.VISIBLE);
        tv_Price.setText("- " + TextFormatter.centsToYuan(record.getPrice()));
        // getonat and getoffat are parsed with the pattern 'yyyy-MM-dd HH:mm:ss' and each is shown
        // on two lines, date above time; tv_CreatTime below shows the raw getonat string.
        Date dt = CommonUtil.parseDate(record.getGetonat(), "yyyy-MM-dd HH:mm:ss");
        tv_UpTime.setText(CommonUtil.formatDate(dt, "yyyy-MM-dd") + "\n" + CommonUtil.formatDate(dt, "HH:mm:ss"));
        Date off = CommonUtil.parseDate(record.getGetoffat(), "yyyy-MM-dd HH:mm:ss");
        tv_DownTime.setText(CommonUtil.formatDate(off, "yyyy-MM-dd") + "\n" + CommonUtil.formatDate(off, "HH:mm:ss"));

        tv_StationNameUp.setText(record.getUpstationname());
        tv_TickPrice.setText("" + TextFormatter.centsToYuan(record.getOldprice()));
        tv_Coupon.setText("" + TextFormatter.centsToYuan(record.getCouponvalue()));
        tv_CityName.setText(model.getCityname());
        tv_LineName.setText(record.getLinename());
        tv_Direction.setText(record.getDirection());
        tv_CartNumber.setText(record.getBuscode());
        tv_StationNameDown.setText(record.getDownstationname());
        tv_CreatTime.setText(record.getGetonat());
        tv_Tid.setText(record.getTradeno());
        tv_ShopTid.setText(record.getOuttradeno());
        // A null ride count is displayed as 1; a present value is shown as it is.
        Integer count = record.getBycount();
        if (count == null) {
            count = 1;
        }
        mRidingCountText.setText(String.valueOf(count));
    }

    public void loadReviewStatus() {
        TaskRequest request = new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doWork() {
                ComplaintsApi complaintsApi = new ComplaintsApi();
                try {
                    return (T) complaintsApi.checkComplaints(tradeNo, refundNo);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                // A CommonModel reply turns the right button into an enabled review request, an
                // ApiException clears and disables it, and any other result leaves it unchanged.
                // Both handled cases overwrite the 'share' label set in onCreate, so the share
                // branch of onClick can only be reached before this reply arrives.
                if (data instanceof CommonModel) {
                    CommonModel entity = (CommonModel) data;

                    getRightButton().setText(R.string.apply_review);
                    getRightButton().setEnabled(true);
                } else if (data instanceof ApiException) {
                    ApiException entity = (ApiException) data;

                    getRightButton().setText("");
                    getRightButton().setEnabled(false);
                }
            }
        });

        getTaskRunner().execute(request);
    }

    @OnClick(R.id.titleRightBtn)
    public void onClick() {
        // The action is chosen by comparing the visible label with the localized strings; an empty
        // label matches neither branch, and the click does nothing.
        String buttonText = getRightButton().getText().toString();

        if (getString(R.string.apply_review).equals(buttonText)) {
            // The text typed into the dialog reaches onConfirm as input; cancelling sends nothing.
            ChoiceDialog.show(this, getString(R.string.apply_review), "请输入申请复核原因...", new ChoiceDialog.InputListener() {

                @Override
                public void onConfirm(final String input) {
                    LoadingDialog.show(PayRecordInfoActivity.this);

                    TaskRequest request = new TaskRequest(new TaskCallable() {
                        @Override
                        public <T> T doWork() {
                            ComplaintsApi complaintsApi = new ComplaintsApi();
                            try {
                                // The typed reason is sent together with the tradeNo and refundNo
                                // read in onCreate.
                                return (T) complaintsApi.addComplaints(input, 0, "", "", "", "", tradeNo, refundNo);
                            } catch (ApiException e) {
                                return (T) e;
                            }
                        }

                        @Override
                        public <T> void onResult(T data) {
                            LoadingDialog.dismiss(PayRecordInfoActivity.this);
                            // After a successful submission the button is cleared and disabled, so
                            // this screen cannot send the same review again. On failure a message
                            // is shown.
                            if (data instanceof CommonModel) {
                                getRightButton().setText("");
                                getRightButton().setEnabled(false);

                                ToastUtil.show(PayRecordInfoActivity.this, "复合审核申请成功");
                            } else {
                                ToastUtil.show(PayRecordInfoActivity.this, ResponseCodes.responseCode(data));
                            }
                        }
                    });

                    getTaskRunner().execute(request);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (getString(R.string.share).equals(buttonText)) {
            LoadingDialog.show(this);

            TaskRequest request = new TaskRequest(new TaskCallable() {
                @Override
                public <T> T doWork() {
                    ShareConfigApi api = new ShareConfigApi();
                    try {
                        // The share configuration is fetched on each tap. ShareHelper is built
                        // only when a ShareConfigModel comes back; otherwise the response code is
                        // shown as a toast.
                        return (T) api.getShareConfigInfo(2);
                    } catch (ApiException e) {
                        e.printStackTrace();
                        return (T) e;
                    }
                }

                @Override
                public <T> void onResult(T data) {
                    LoadingDialog.dismiss(PayRecordInfoActivity.this);
                    if (data instanceof ShareConfigModel) {
                        ShareConfigModel entity = (ShareConfigModel) data;
                        ShareHelper helper = new ShareHelper(PayRecordInfoActivity.this, entity);
                        helper.share();
                    } else {
                        ToastUtil.show(PayRecordInfoActivity.this, ResponseCodes.responseCode(data));
                    }
                }
            });

            getTaskRunner().execute(request);
        }
    }
}
