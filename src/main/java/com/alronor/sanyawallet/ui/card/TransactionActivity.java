/*
 * Lists a card's completed transaction records page by page, using the card model passed as the
 * "bindcardModel" extra. Every load goes through loadRecords. The first load and the status view's
 * retry show a loading dialog, while pull to refresh and load more rely on RefreshLayout's own
 * indicator. Results either extend records, which the adapter shares, or replace it when reset is
 * true.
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
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.card.adapter.TransactionAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.CardApi;
import io.swagger.client.model.BindcardModel;
import io.swagger.client.model.IcCompleteRecordModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Widget.StatusView;

public class TransactionActivity extends BaseActivity {
    @BindView(R.id.tradingRecycler)
    RecyclerView tradingRecycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * The same list instance is given to TransactionAdapter, so it is cleared and filled in place
     * and then the adapter is notified.
     */
    List<IcCompleteRecordModel> records;
    TransactionAdapter adapter;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    BindcardModel bindcardModel;
    Integer pageSize=10;

    public TransactionActivity() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.trading_record);
        bindcardModel = (BindcardModel) getIntent().getSerializableExtra("bindcardModel");
        new RecyclerViewLayouts().setupLinearLayout(this, tradingRecycler, RecyclerView.VERTICAL);
        records = new ArrayList<>();
        adapter = new TransactionAdapter(this, records);
        tradingRecycler.setAdapter(adapter);

        loadRecords(true, 0, true);

        refreshLayout.setup(tradingRecycler, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(false, 0, true);
            }

            @Override
            public void onLoadMore() {
                // Load more uses the number of records already shown as the offset: after two full
                // pages of 10, records.size() is 20 and the next request starts at offset 20.
                loadRecords(false, records.size(), false);
            }
        });

        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                loadRecords(true, 0, true);
            }
        });

    }

    /**
     * showLoading picks which progress indicator is closed afterwards, offset and pageSize select
     * the page, and reset decides whether the result replaces or extends the list.
     */
    public void loadRecords(final boolean showLoading, final Integer offset, final boolean reset) {
        if (showLoading) {
            LoadingDialog.show(this);
        }
        createTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    CardApi api = new CardApi();
                    return (T) api.getIcCompleteRecord(bindcardModel.getCardno(), offset, pageSize);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T t) {
                // Without the dialog, the indicator started by RefreshLayout is ended instead, on
                // success and on error alike.
                if (showLoading) {
                    LoadingDialog.dismiss(TransactionActivity.this);
                } else {
                    refreshLayout.finishLoading();
                }

                if (t instanceof List) {
                    List array = (List) t;
                    if (reset) {
                        records.clear();
                    }
                    records.addAll(array);
                    adapter.notifyDataSetChanged();
                    // Any successful page, even an empty one, hides the status view.
                    mStatusView.setVisibility(View.GONE);
                } else if (t instanceof ApiException) {
                    ApiException e = (ApiException) t;
                    // code 1003 on a fresh load: the card has no records, show the empty state
                    if (reset && e.getCode() == 1003) {
                        records.clear();
                        adapter.notifyDataSetChanged();

                        mStatusView.showStatus("NullContent", TransactionActivity.this);
                        mStatusView.setTiShiText("暂无交易记录～");
                        mStatusView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.show(TransactionActivity.this, ResponseCodes.responseCode(t));
                    }
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RefreshLayout that was set up in onCreate.
        refreshLayout.release();
    }
}
