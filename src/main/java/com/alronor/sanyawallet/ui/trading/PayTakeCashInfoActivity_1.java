/*
 * Shows the state of one cash withdrawal, identified by the "refundno" Intent extra. onCreate
 * binds the views, starts loadTransferRecord, and makes the RL_Check row open
 * PayTakeCashInfoActivity_2 with the same number. loadTransferRecord fetches the
 * TransfersRecordModel through PayApi off the main thread, under a loading dialog. On success it
 * stores the record and passes it to showTransferStatus. showTransferStatus colors and labels the
 * status and fills in the amount, completion time and trade numbers.
 */
package com.alronor.sanyawallet.ui.trading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 *查看提现状态
 */
public class PayTakeCashInfoActivity_1 extends BaseActivity {
    @BindView(R.id.RL_Check)
    RelativeLayout RL_Check;
    @BindView(R.id.tv_Status)
    TextView tv_Status;
    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;
    @BindView(R.id.LL_Message)
    LinearLayout LL_Message;
    @BindView(R.id.tv_CreatTime)
    TextView tv_CreatTime;
    @BindView(R.id.tv_Tid)
    TextView tv_Tid;
    @BindView(R.id.tv_OutTid)
    TextView tv_OutTid;
    /**
     * Set only after a successful fetch; it stays null before that or if the fetch fails.
     */
    TransfersRecordModel transferRecord;
    /**
     * Read by the RL_Check listener at tap time, so a tap before the load finishes still passes
     * the number.
     */
    String refundNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        butterknife.ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.mine_wallet_getcash_info);

        refundNo = getIntent().getStringExtra("refundno");
        // The record loads asynchronously; the listener below is attached without waiting for it.
        loadTransferRecord(refundNo);
        RL_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PayTakeCashInfoActivity_1.this, PayTakeCashInfoActivity_2.class);
                i.putExtra("refundno", refundNo);
                startActivity(i);
            }
        });
    }

    /**
     * The parameter shadows the field, and the background call uses the value passed in.
     */
    public void loadTransferRecord(String refundNo) {
        LoadingDialog.show(this);
        newAsyncTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                try {
                    return (T) new PayApi().getTransfersInfo(refundNo);
                } catch (ApiException e) {
                    e.printStackTrace();
                    // The exception is returned as the result so that the error reaches
                    // onPostExecute on the UI thread.
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T t) {
                // Dismissed before the result is checked, so the dialog closes on both success and
                // failure.
                LoadingDialog.dismiss(PayTakeCashInfoActivity_1.this);
                if (t instanceof TransfersRecordModel) {
                    transferRecord = (TransfersRecordModel) t;
                    showTransferStatus(transferRecord);
                } else {
                    // Any non-record result, including the exception, becomes a toast through
                    // ResponseCodes.
                    ToastUtil.show(PayTakeCashInfoActivity_1.this, ResponseCodes.responseCode(t));
                }
            }
        }));
    }


    private void showTransferStatus(TransfersRecordModel model) {
        // Codes 1, 2 and 3 each set their own color and label; any other code reuses the color and
        // label of code 1.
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
            default:
                tv_CompanyName.setTextColor(getResources().getColor(R.color.green));
                tv_CompanyName.setText("提现中");
                break;
        }
        // The amount is converted with TextFormatter.centsToYuan and prefixed with the yuan sign
        // and a space.
        tv_Status.setText("¥ " + TextFormatter.centsToYuan(model.getAmount()));
        tv_CreatTime.setText(model.getCompleteat());
        // The trade number and the third-party order number are shown as the model returns them.
        tv_Tid.setText(model.getTradeno());
        tv_OutTid.setText(model.getThirdorder());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_take_cash_info1;
    }
}
