/*
 * Shows the check records (CardCheckModel) of one bound card. setupViews reads the card from the
 * starting intent, attaches an adapter over the shared cardChecks list and calls loadRecords.
 * loadRecords asks CardApi.getCardCheck for up to 20 records on the activity's request executor.
 * Back in onResult it replaces the list contents and refreshes the adapter. An error with code
 * 1003 turns the status view into an empty-content notice, whose button clears the list and loads
 * again; any other error only raises a toast.
 */
package com.alronor.sanyawallet.ui.card;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.card.adapter.AnnualTrialAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.CardApi;
import io.swagger.client.model.BindcardModel;
import io.swagger.client.model.CardCheckModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Widget.StatusView;

public class AnnualTrialActivity extends BaseActivity {
    BindcardModel bindCardModel;
    AnnualTrialAdapter adapter;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter draws this same list, so it must be changed in place and followed by
     * notifyDataSetChanged, never replaced by a new list.
     */
    List<CardCheckModel> cardChecks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before setupViews, which reads recyclerView and mStatusView.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        getTitleText().setText("年审记录");
        getLeftButton().setText(R.string.icon_zuojiantou);
        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, RecyclerView.VERTICAL);

        // Precondition: the starting intent carries a BindcardModel under "bindcardModel"; its
        // card number is only read when a request runs.
        bindCardModel = (BindcardModel) getIntent().getSerializableExtra("bindcardModel");
        cardChecks = new ArrayList<>();
        adapter = new AnnualTrialAdapter(this, cardChecks);
        recyclerView.setAdapter(adapter);
        loadRecords();
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Clearing first makes cardChecks.size(), the start index sent with the next
                // request, zero.
                cardChecks.clear();
                loadRecords();
            }
        });
    }

    private void loadRecords() {
        LoadingDialog.show(this);
        getRequestExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    // The start index is the current list size and the page size is 20; on the
                    // first load the list is empty, so records 0 to 19 are requested. An
                    // ApiException is returned as the result instead of thrown, so onResult can
                    // tell outcomes apart by type.
                    return (T) new CardApi().getCardCheck(bindCardModel.getCardno(), cardChecks.size(), 20);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(AnnualTrialActivity.this);
                if (result instanceof List) {
                    List<CardCheckModel> data = (List<CardCheckModel>) result;
                    // The list is replaced, not appended to, so each successful load shows only
                    // the returned page.
                    cardChecks.clear();
                    cardChecks.addAll(data);
                    adapter.notifyDataSetChanged();
                    mStatusView.setVisibility(View.GONE);
                } else if (result instanceof ApiException) {
                    int code = ((ApiException) result).getCode();
                    // Code 1003 is handled as "no records" rather than as an error: no toast, only
                    // the status view with its hint text.
                    if (code == 1003) {
                        mStatusView.setStatus("NullContent", AnnualTrialActivity.this);
                        mStatusView.setTiShiText("暂无年审记录～");
                        mStatusView.setVisibility(View.VISIBLE);
                    } else {
                        // Other failures leave the list and the status view as they were.
                        ToastUtil.show(AnnualTrialActivity.this, ResponseCodes.responseCode(result));
                    }
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_annual_trial;
    }

}
