/*
 * Lists the user's tickets from RechargeTicketApi.getMyTickets and links to the purchase screen.
 * onCreate performs the first load with a loading dialog, and onResume reloads silently on every
 * later return. The firstLoad flag keeps the first resume from fetching a second time. Each load
 * runs on the task executor: the background step returns either the list or the ApiException, and
 * onResult swaps in a fresh NumPassAdapter or shows a toast with the error.
 */
package com.alronor.sanyawallet.ui.mine.numpass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.numpass.adapter.NumPassAdapter;

import io.swagger.client.ApiException;
import io.swagger.client.api.RechargeTicketApi;

import java.util.List;

/**
 * 我的车票
 */
public class NumPassActivity extends BaseActivity {
    @BindView(R.id.numPassRecycler)
    RecyclerView numPassRecycler;

    /**
     * True only until the first onResume, which follows the load in onCreate and is therefore
     * skipped. Example: opening the screen gives one load with a dialog; going to
     * NumPassBuyActivity and back gives a second load without one.
     */
    boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_num_pass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.number_pass);
        getRightButton().setText(R.string.shopping);
        new RecyclerViewLayouts().setupLinearLayout(this, numPassRecycler, RecyclerView.VERTICAL, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));
        loadNumPass(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstLoad) {
            loadNumPass(false);
        }
        firstLoad = false;
    }

    public void loadNumPass(final boolean showLoading) {
        // showLoading also decides whether onResult dismisses the dialog, so each shown dialog is
        // dismissed exactly once.
        if (showLoading) {
            LoadingDialog.show(this);
        }
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T runInBackground() {
                RechargeTicketApi ticketApi = new RechargeTicketApi();
                Object result;
                try {
                    result = ticketApi.getMyTickets(UserSession.getInstance().getUserId());
                } catch (ApiException e) {
                    // The exception is returned as the result. onResult shows its message and
                    // leaves the current list on screen.
                    result = e;
                    e.printStackTrace();
                }
                return (T) result;
            }

            @Override
            public <T> void onResult(T data) {
                if (showLoading) {
                    LoadingDialog.dismiss(NumPassActivity.this);
                }
                // A list result replaces the adapter instead of updating the old one, and an empty
                // list gives an empty adapter. A result that is neither a List nor an ApiException
                // is ignored.
                if (data instanceof List) {
                    List ticketModels = (List) data;
                    NumPassAdapter adapter = new NumPassAdapter(NumPassActivity.this, ticketModels);
                    numPassRecycler.setAdapter(adapter);
                } else if (data instanceof ApiException) {
                    ToastUtil.show(NumPassActivity.this, ResponseCodes.responseCode(data));
                }
            }
        }));
    }

    @OnClick({R.id.titleLeftbtn, R.id.titleRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeftbtn:
                finish();
                break;
            case R.id.titleRightBtn:
                // Opens the purchase screen. Returning from it triggers the silent reload in
                // onResume.
                startActivity(new Intent(this, NumPassBuyActivity.class));
                break;
        }
    }
}
