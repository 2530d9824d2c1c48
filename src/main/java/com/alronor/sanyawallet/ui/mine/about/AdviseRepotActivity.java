/*
 * Collects a feedback message and an optional phone number and submits them through
 * ComplaintsApi.addComplaints. An empty message is rejected with a toast before any request is
 * made. Otherwise the request runs through the executor. A success toast closes the screen; any
 * failure shows an error toast from ResponseCodes.
 */
package com.alronor.sanyawallet.ui.mine.about;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;

import io.swagger.client.api.ComplaintsApi;
import io.swagger.client.model.CommonModel;
import io.swagger.client.ApiException;

public class AdviseRepotActivity extends BaseActivity {

    @BindView(R.id.contentExt)
    YiEditText contentExt;
    @BindView(R.id.phoneExt)
    YiEditText phoneExt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.advise_reply);

    }

    @OnClick(R.id.submitBtn)
    public void onClick() {
        // Both fields are read when the button is tapped and captured as finals for use inside the
        // task.
        final String content = contentExt.getText().toString();

        final String phone = phoneExt.getText().toString();

        // Only the message is required; an empty phone is still sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.show(this, R.string.advice_tip);
            return;
        }

        getExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                ComplaintsApi api = new ComplaintsApi();
                try {
                    // The remaining arguments are filled with fixed values: the number 0 and empty
                    // strings.
                    CommonModel commonModel = api.addComplaints(content, 0, phone == null ? null : phone, "", "", "", "", "");
                    return (T) commonModel;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }

            }

            @Override
            public <T> void onResult(T result) {
                if (result instanceof CommonModel) {
                    CommonModel commonModel = (CommonModel) result;

                    // Code 0 is treated as success. Any other code is mapped to a message by
                    // ResponseCodes.responseCode.
                    if (commonModel.getCode() == 0) {
                        ToastUtil.show(AdviseRepotActivity.this, R.string.advise_success);
                        finish();
                    } else {
                        ToastUtil.show(AdviseRepotActivity.this, ResponseCodes.responseCode(commonModel.getCode()));
                    }
                } else {
                    // Here result is the ApiException returned from call, passed unchanged to
                    // ResponseCodes.
                    ToastUtil.show(AdviseRepotActivity.this, ResponseCodes.responseCode(result));

                }
            }
        }));


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advise_report;
    }
}
