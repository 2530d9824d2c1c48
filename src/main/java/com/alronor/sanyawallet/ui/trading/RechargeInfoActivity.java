/*
 * Shows the details of one recharge, looked up by the "refundno" intent extra. onCreate binds the
 * views and loads the stored OrganizationModel before the request starts, because bindRechargeInfo
 * reads the organization's logo and name. loadRechargeInfo shows a loading dialog and calls
 * PayApi.getRechargeInfo in a background task. On the UI thread, the result is passed to
 * bindRechargeInfo, or shown as a toast through ResponseCodes if the result is not a
 * RechargeInfoModel.
 */
package com.alronor.sanyawallet.ui.trading;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.RechargeInfoModel;

/**
 * 充值详情
 */
public class RechargeInfoActivity extends BaseActivity {

    /**
     * Holds the "refundno" intent extra. It is sent as the request key and later shown as the
     * transaction number.
     */
    String refundNo;
    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;
    @BindView(R.id.tv_Status)
    TextView tv_Status;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.tv_PayType)
    TextView tv_PayType;
    @BindView(R.id.tv_CreatTime)
    TextView tv_CreatTime;
    @BindView(R.id.tv_Tid)
    TextView tv_Tid;
    @BindView(R.id.iv_Logo)
    ImageView iv_Logo;
    @BindView(R.id.tv_ShopTid)
    TextView tv_ShopTid;
    /**
     * Holds the organization loaded in onCreate; bindRechargeInfo reads its logo and name.
     */
    private OrganizationModel organization;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The organization is loaded before loadRechargeInfo starts, so it is already set when the
        // result is bound.
        organization = OrganizationStore.load();
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.trading_info3);

        refundNo = getIntent().getStringExtra("refundno");

        loadRechargeInfo(refundNo);
    }



    public void loadRechargeInfo(final String refundNo) {
        // The dialog opens before the task starts, and both branches of onPostExecute dismiss it.
        LoadingDialog.show(this);
        newTask().execute(new TaskRequest(new TaskCallable() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> T doInBackground() {
                try {
                    // A failure returns the ApiException as the result, so onPostExecute can tell
                    // it apart by type.
                    return (T) new PayApi().getRechargeInfo(refundNo);
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T> void onPostExecute(T t) {
                LoadingDialog.dismiss(RechargeInfoActivity.this);
                // Only a RechargeInfoModel counts as success; anything else, including the
                // exception, becomes a toast.
                if (t instanceof RechargeInfoModel) {
                    RechargeInfoModel rechargeInfoModel= (RechargeInfoModel) t;
                    bindRechargeInfo(rechargeInfoModel);

                } else {
                    ToastUtil.show(RechargeInfoActivity.this, ResponseCodes.responseCode(t));
                }
            }
        }));
    }

    private void bindRechargeInfo(RechargeInfoModel rechargeInfoModel) {
        // The logo URL comes from OssManager.getMidUrl, based on the organization's servicelog
        // value.
        ImageLoader2.displayCompanyLogo(this, OssManager.getInstance().getMidUrl(organization.getServicelog()), iv_Logo);
        tv_CompanyName.setText(organization.getServicename());
        // The amount in cents is converted to yuan and given a "+" prefix. The R.string.yuan2 text
        // is passed as a separate argument, with 20 as the size value.
        SpannableStringBuilder ssb = TextFormatter.buildSizedText("+" + TextFormatter.centsToYuan(rechargeInfoModel.getAmount()), getString(R.string.yuan2), 20);
        tv_Price.setText(ssb);
        String typeString="";
        // Only "wxpay" and "alipay" get a label; any other channel leaves the payment type empty.
        switch (rechargeInfoModel.getPaychannel()){
            case "wxpay":
                typeString="微信支付";
                break;
            case "alipay":
                typeString="支付宝支付";
                break;
        }
        tv_PayType.setText(typeString);
        // DateUtils.formatDate formats the creation time before it is shown.
        tv_CreatTime.setText(DateUtils.formatDate(rechargeInfoModel.getCreatat()));
        // The transaction number shown is the refundNo from the intent, not a value from the
        // response.
        tv_Tid.setText(refundNo);
        tv_ShopTid.setText(rechargeInfoModel.getThirdorder());

    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_info;
    }
}
