/*
 * Shows the result of a completed payment, read from a JSON string passed as the "customContent"
 * extra, and offers detail and share actions. onCreate binds the views and calls showPaymentInfo.
 * showPaymentInfo stores the raw string in customContent and parses it into the amount, the
 * optional route and boarding-stop rows, and the remaining balance. onClick parses that string
 * again to open the record screen for non-ticket payments. It can instead fetch share settings in
 * the background and pass them to ShareHelper. onActivityResult forwards results to the Umeng
 * share SDK.
 */
package com.alronor.sanyawallet.ui.trading;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.ShareHelper;
import com.umeng.socialize.UMShareAPI;

import io.swagger.client.ApiException;
import io.swagger.client.api.ShareConfigApi;
import io.swagger.client.model.ShareConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.travelConsumptionTxt)
    TextView travelConsumptionTxt;
    @BindView(R.id.feeTxt)
    TextView feeTxt;
    @BindView(R.id.lineTxt)
    TextView lineTxt;
    @BindView(R.id.startPlatformTxt)
    TextView startPlatformTxt;
    @BindView(R.id.meBalanceTxt)
    TextView meBalanceTxt;
    @BindView(R.id.lineRoot)
    View lineRoot;
    @BindView(R.id.stationRoot)
    View stationRoot;
    /**
     * Created in onCreate; it serves only as the fallback source of the user when no user extra
     * was passed.
     */
    UserManager userHelper;
    UserModel user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.pay_success);
        userHelper = new UserManager();
        showPaymentInfo();
    }

    public void showPaymentInfo()
    {
        try {
            // A UserModel sent with the Intent takes precedence over the one held by UserManager.
            if (getIntent().hasExtra("usersModel")) {
                user = (UserModel) getIntent().getSerializableExtra("usersModel");
            } else {
                user = userHelper.getUser();
            }
            // Kept in a field because onClick parses the same JSON again later.
            customContent = getIntent().getStringExtra("customContent");
            JSONObject jsonObject = new JSONObject(customContent);


            // isticket defaults to 0 when absent. Only the value 1 selects the ticket display,
            // which shows a count of 1 instead of a money amount.
            int isTicket = jsonObject.optInt("isticket", 0);
            if (isTicket == 1) {
                SpannableStringBuilder amountSp = TextFormatter.buildSizedText("1", getString(R.string.count), 20);
                feeTxt.setText(amountSp);
            } else {
                // money is required here: if it is missing, getInt throws, and the JSONException
                // catch skips the route and balance steps below.
                String currentAmount = TextFormatter.centsToYuan(jsonObject.getInt("money"));
                SpannableStringBuilder amountSp = TextFormatter.buildSizedText("-" + currentAmount, getString(R.string.yuan2), 20);
                feeTxt.setText(amountSp);
            }

            String info = jsonObject.optString("tradedesc","");

            if (!TextUtils.isEmpty(info) && info.indexOf(',')>0)
            {
                lineRoot.setVisibility(View.VISIBLE);
                stationRoot.setVisibility(View.VISIBLE);
                String[] line = info.split(",");

                // For "A,", split drops the trailing empty part and line[1] throws. The catch then
                // leaves lineTxt as "A" and startPlatformTxt unchanged.
                try{
                    lineTxt.setText(line[0]);
                    startPlatformTxt.setText(line[1].replace("上车",""));
                }catch (Exception e){}
            }
            else {
                lineRoot.setVisibility(View.GONE);
                stationRoot.setVisibility(View.GONE);
            }

            // balance is read as an integer, converted with TextFormatter.centsToYuan and given
            // the yuan suffix string.
            String balance = TextFormatter.centsToYuan(jsonObject.getInt("balance")) + getString(R.string.yuan2);
            meBalanceTxt.setText(balance);

            int balanceInt = TextFormatter.yuanToCents(jsonObject.getString("balance")).intValue();



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @OnClick({R.id.viewDetailTxt, R.id.shareTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewDetailTxt:
                try {
                    // Parses the customContent saved by showPaymentInfo again; ticket payments
                    // (isticket 1) open nothing.
                    JSONObject jsonObject = new JSONObject(customContent);
                    int isTicket = jsonObject.optInt("isticket", 0);
                    if (isTicket != 1) {
                        Intent intent = new Intent(PaySuccessActivity.this, PayRecordInfoActivity.class);
                        // The record screen receives outtradeno under the "refundno" key, along
                        // with the "xg" flag set to true.
                        intent.putExtra("xg", true);
                        intent.putExtra("refundno", jsonObject.getString("outtradeno"));
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.shareTxt:
                // The dialog stays up until onPostExecute, which dismisses it before checking the
                // result.
                LoadingDialog.show(this);
                newAsyncTask().execute(new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        try {
                            // An ApiException is returned as the result rather than thrown, so
                            // onPostExecute receives either a ShareConfigModel or the exception.
                            return (T) new ShareConfigApi().getShareConfigInfo(2);
                        } catch (ApiException e) {
                            e.printStackTrace();
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onPostExecute(T t) {
                        LoadingDialog.dismiss(PaySuccessActivity.this);
                        if (t instanceof ShareConfigModel) {
                            ShareConfigModel sharedModel = (ShareConfigModel) t;
                            ShareHelper shareHelper = new ShareHelper(PaySuccessActivity.this, sharedModel);
                            shareHelper.share();
                        } else {
                            // Every result that is not a ShareConfigModel, including the
                            // exception, is shown through ResponseCodes.
                            ToastUtil.show(PaySuccessActivity.this, ResponseCodes.responseCode(t));
                        }
                    }
                }));
                break;

        }
    }
    /**
     * Written by showPaymentInfo and read by onClick; it stays null until showPaymentInfo has read
     * the Intent extra.
     */
    String customContent;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, so the Umeng share SDK receives the results of
        // activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
