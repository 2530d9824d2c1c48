/*
 * Shows the details of one withdrawal record. onCreate reads its id from the intent and starts
 * loadTransferRecord. That method fetches the record from PayApi on a background task and passes
 * the result to onResult on the task's callback. A loaded TransfersRecordModel goes to showRecord,
 * which fills the text fields and uses the status to choose which optional rows to show. Any other
 * result becomes a toast.
 */
package com.alronor.sanyawallet.ui.trading;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.TransfersRecordModel;

public class PayTakeCashInfoActivity extends BaseActivity {
    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;
    @BindView(R.id.tv_Status)
    TextView tv_Status;
    @BindView(R.id.tv_IntoType)
    TextView tv_IntoType;
    @BindView(R.id.tv_Account)
    TextView tv_Account;
    @BindView(R.id.tv_IntoMoney)
    TextView tv_IntoMoney;
    @BindView(R.id.LL_Detail)
    LinearLayout LL_Detail;
    @BindView(R.id.tv_Tip)
    TextView tv_Tip;
    @BindView(R.id.tv_CreatTime)
    TextView tv_CreatTime;
    @BindView(R.id.tv_IntoAccountTime)
    TextView tv_IntoAccountTime;
    @BindView(R.id.LL_IntoAccountTime)
    LinearLayout LL_IntoAccountTime;
    @BindView(R.id.tv_Tid)
    TextView tv_Tid;
    @BindView(R.id.tv_FailMessage)
    TextView tv_FailMessage;
    @BindView(R.id.LL_FailMessage)
    LinearLayout LL_FailMessage;
    @BindView(R.id.LL_Message)
    LinearLayout LL_Message;
    /**
     * The id comes from the intent extra "refundno"; record keeps the last model that loaded
     * successfully.
     */
    String refundNo;
    TransfersRecordModel record;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_take_cash_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.mine_wallet_getcash_info);
        refundNo = getIntent().getStringExtra("refundno");
        Log.d("msgg",refundNo);
        loadTransferRecord(refundNo);

    }

    public void loadTransferRecord(final String refundNo) {
        // The loading dialog stays up until onResult dismisses it, on both the success and the
        // error path.
        LoadingDialog.show(this);

        // doInBackground returns either the model or the caught ApiException through the generic
        // T, and onResult tells them apart with instanceof.
        getTask().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                try {
                    PayApi api = new PayApi();

                    return (T) api.getTransfersInfo(refundNo);
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(PayTakeCashInfoActivity.this);
                if (result instanceof TransfersRecordModel) {
                    record = (TransfersRecordModel) result;
                    showRecord(record);
                } else {
                    // Any non-model result, including a caught ApiException or null, is turned
                    // into a message by ResponseCodes and shown as a toast.
                    ToastUtil.show(PayTakeCashInfoActivity.this, ResponseCodes.responseCode(result));
                }
            }
        })});
    }

    private void showRecord(TransfersRecordModel model) {
        // Status 1, 2 and 3 each set a fixed label with the colours green, colorAccent and
        // textGray; any other value leaves the header text and colour unchanged.
        switch (model.getStatus()) {
            case 1:
                tv_CompanyName.setTextColor(getResources().getColor(R.color.green));
                tv_CompanyName.setText("提现中");
                break;
            case 2:
                tv_CompanyName.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_CompanyName.setText("提现成功");
                break;
            case 3:
                tv_CompanyName.setTextColor(getResources().getColor(R.color.textGray));
                tv_CompanyName.setText("提现失败");
                break;
        }
        // Amount, trade amount and poundage are all formatted through TextFormatter.centsToYuan
        // before display.
        tv_Status.setText("¥ "+ TextFormatter.centsToYuan(model.getAmount()));
        String intoType = "";
        // Only "wxpay" and "alipay" map to display names; any other channel leaves the
        // payment-type text empty.
        switch (model.getPaychannel()){
            case "wxpay":
                intoType = "微信支付";
                break;
            case "alipay":
                intoType = "支付宝支付";
                break;
        }
        tv_IntoType.setText(intoType);
        tv_Account.setText(model.getAccount());
        tv_IntoMoney.setText(TextFormatter.centsToYuan(model.getTradeamount())+"元");
        tv_Tip.setText(TextFormatter.centsToYuan(model.getPoundage())+"元");
        tv_CreatTime.setText(model.getTransferat());
        tv_Tid.setText(model.getTradeno());

        // Sets the optional rows for each status: for example, status 2 fills and shows the
        // into-account time, and status 3 shows errcodedes in the fail-message row while hiding
        // the time row. Values outside 1–3 leave both rows as the layout had them.
        switch (model.getStatus()) {
            case 1:
                tv_CompanyName.setTextColor(getResources().getColor(R.color.green));
                tv_CompanyName.setText("提现中");

                LL_IntoAccountTime.setVisibility(View.GONE);
                LL_FailMessage.setVisibility(View.GONE);
                break;
            case 2:
                tv_IntoAccountTime.setText(model.getPaymentat());

                LL_IntoAccountTime.setVisibility(View.VISIBLE);
                LL_FailMessage.setVisibility(View.GONE);
                break;
            case 3:
                tv_FailMessage.setText(model.getErrcodedes());

                LL_IntoAccountTime.setVisibility(View.GONE);
                LL_FailMessage.setVisibility(View.VISIBLE);
                break;
        }
    }
}
