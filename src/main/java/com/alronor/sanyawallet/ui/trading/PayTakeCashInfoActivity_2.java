/*
 * Shows the details of one wallet withdrawal, looked up by the "refundno" string passed in the
 * starting intent. onCreate binds the views and sets the title, then calls loadRecord. loadRecord
 * shows a loading dialog and calls PayApi.getTransfersInfo in a background task. On the UI thread,
 * onPostExecute dismisses the dialog, then either passes the returned TransfersRecordModel to
 * bindRecord or shows a toast with the text that ResponseCodes derives from the result. bindRecord
 * fills in the amounts, channel, account, times and trade number, and uses the status code to
 * choose which extra rows are visible.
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

/***
 *
 * 提现凭证
 * */
public class PayTakeCashInfoActivity_2 extends BaseActivity {
   /**
    * These fields are set by ButterKnife.bind in onCreate through
    * PayTakeCashInfoActivity_2_ViewBinding, and they go back to null after unbind.
    */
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
     * Holds the "refundno" intent extra; it stays null if the intent lacks that key.
     */
    String refundNo;
    /**
     * Holds the last record that loaded successfully; it is assigned only in onPostExecute, on the
     * UI thread.
     */
    TransfersRecordModel transferRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind is called after super.onCreate because the views are looked up from the
        // window's decor view.
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.mine_wallet_getcash_info);

        refundNo = getIntent().getStringExtra("refundno");
        Log.d("msgg",refundNo);
        loadRecord(refundNo);
    }

    /**
     * 钱包提现详情
     */
    public void loadRecord(final String refundNo) {
        // The dialog opens before the task starts, and both result branches of onPostExecute
        // dismiss it.
        LoadingDialog.show(this);
        newTask().execute(new TaskRequest(new TaskCallable() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> T doInBackground() {
                try {
                    // On success the model is returned through the unchecked generic cast; the
                    // caller tells success from failure only by the runtime type.
                    return (T) new PayApi().getTransfersInfo(refundNo);
                } catch (ApiException e) {
                    e.printStackTrace();
                    // The ApiException is returned instead of thrown, so onPostExecute receives it
                    // and can report it.
                    return (T) e;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T> void onPostExecute(T t) {
                LoadingDialog.dismiss(PayTakeCashInfoActivity_2.this);
                // Only a TransfersRecordModel counts as success; any other result, including the
                // returned exception, is shown as a toast.
                if (t instanceof TransfersRecordModel) {
                    transferRecord= (TransfersRecordModel) t;
                    bindRecord(transferRecord);

                } else {
                    ToastUtil.show(PayTakeCashInfoActivity_2.this, ResponseCodes.responseCode(t));

                }
            }
        }));
    }

    private void bindRecord(TransfersRecordModel transferRecord) {
        // tv_CompanyName shows the status label here: 1 is in progress (green), 2 is success
        // (accent colour) and 3 is failure (gray). Any other code leaves its text and colour
        // unchanged.
        switch (transferRecord.getStatus()) {//1--提现中，2--提现成功,3--提现失败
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
        // The amount is stored in cents, and TextFormatter.centsToYuan converts it to yuan before
        // the "¥ " prefix is added.
        tv_Status.setText("¥ " + TextFormatter.centsToYuan(transferRecord.getAmount()));
        String typeString = "";

        // Only "wxpay" and "alipay" get a label; any other channel leaves the type text empty.
        switch (transferRecord.getPaychannel()) {
            case "wxpay":
                typeString = "微信支付";
                break;
            case "alipay":
                typeString = "支付宝支付";
                break;
        }
        tv_IntoType.setText(typeString);
        tv_Account.setText(transferRecord.getAccount());
        // tradeamount and poundage are also in cents, and each is shown with a 元 suffix.
        tv_IntoMoney.setText(TextFormatter.centsToYuan(transferRecord.getTradeamount()) + "元");
        tv_Tip.setText(TextFormatter.centsToYuan(transferRecord.getPoundage()) + "元");
        tv_CreatTime.setText(transferRecord.getTransferat());
        tv_Tid.setText(transferRecord.getTradeno());

        // This pass repeats the status-1 label and sets row visibility. The arrival-time row shows
        // only for status 2, and the failure-reason row only for status 3. Any other status keeps
        // the visibility from the layout.
        switch (transferRecord.getStatus()) {//1--提现中，2--提现成功,3--提现失败
            case 1:
                tv_CompanyName.setTextColor(getResources().getColor(R.color.green));
                tv_CompanyName.setText("提现中");
                LL_IntoAccountTime.setVisibility(View.GONE);
                LL_FailMessage.setVisibility(View.GONE);
                break;
            case 2:
                tv_IntoAccountTime.setText(transferRecord.getPaymentat());
                LL_IntoAccountTime.setVisibility(View.VISIBLE);
                LL_FailMessage.setVisibility(View.GONE);
                break;
            case 3:
                tv_FailMessage.setText(transferRecord.getErrcodedes());
                LL_IntoAccountTime.setVisibility(View.GONE);
                LL_FailMessage.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_take_cash_info;
    }
}
