/*
 * Shows a paged list of transaction records for one ticket, fetched with
 * RechargeTicketApi.getTicketRecords using funds type 2 and pages of 10. RefreshLayout drives two
 * modes. Pull-to-refresh reloads from lastId 0 and replaces the list, while load-more passes the
 * id of the last shown record and appends. Each result is either a record list or the
 * ApiException. In both cases the dialog or the refresh indicator is stopped, and errors appear as
 * toasts.
 */
package com.alronor.sanyawallet.ui.mine.numpass;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.trading.adapter.TradingAdapter;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.RechargeTicketApi;
import io.swagger.client.model.TradeRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 车票交易记录
 */
public class TickectTradingActivity extends BaseActivity {
    @BindView(R.id.tradingRecycler)
    RecyclerView tradingRecycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    TradingAdapter adapter;
    /**
     * Given to the adapter in onCreate and changed in place by onResult, with notifyDataSetChanged
     * after each change.
     */
    List<TradeRecordModel> records;

    Integer fundsType = 2;
    Integer pageSize = 10;
    /**
     * Read from the "ticketid" intent extra. It is 0 when the extra is absent and is sent to the
     * server as is.
     */
    Integer ticketId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.trading_record);
        ticketId = getIntent().getIntExtra("ticketid", 0);
        new RecyclerViewLayouts().setupLinearLayout(this, tradingRecycler, RecyclerView.VERTICAL);
        records = new ArrayList<>();
        adapter = new TradingAdapter(this, records);
        tradingRecycler.setAdapter(adapter);
        refreshLayout.attach(tradingRecycler, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(false, 0, true);
            }

            @Override
            public void onLoadMore() {
                // The last record's id is the paging cursor. On an empty list, loading starts from
                // lastId 0.
                loadRecords(false, records.isEmpty() ? 0 : records.get(records.size() - 1).getId(), false);
            }
        });
        // The first load shows a dialog instead of the refresh indicator and starts from an empty
        // list.
        loadRecords(true, 0, true);
    }

    /**
     * showLoading picks which progress UI to stop, lastId is the paging cursor, and refresh
     * decides whether the page replaces or extends records. Example: with 10 records shown and the
     * last id 57, load-more calls this with (false, 57, false) and appends whatever page comes
     * back.
     */
    public void loadRecords(final boolean showLoading, final Integer lastId, final boolean refresh) {

        if (showLoading) {
            LoadingDialog.show(this);
        }
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T runInBackground() {
                Object result;
                try {
                    result = new RechargeTicketApi().getTicketRecords(UserSession.getInstance().getUserId(), fundsType, ticketId, pageSize, lastId);
                } catch (ApiException e) {
                    result = e;
                    e.printStackTrace();
                }
                return (T) result;
            }

            @Override
            public <T> void onResult(T data) {
                // Each call stops exactly one progress UI: the dialog for the initial load, or the
                // refresh indicator for pulls and load-more.
                if (showLoading) {
                    LoadingDialog.dismiss(TickectTradingActivity.this);
                } else {
                    refreshLayout.finishLoading();
                }
                if (data instanceof List) {
                    List<TradeRecordModel> fundsRecordModel = (List<TradeRecordModel>) data;
                    if (refresh) {
                        records.clear();
                    }
                    records.addAll(fundsRecordModel);
                    adapter.notifyDataSetChanged();
                } else {
                    // 1003: no records
                    if (data instanceof ApiException) {
                        // On code 1003, a refresh empties the list while load-more leaves it as it
                        // is. Other errors never touch records, and a toast appears in every error
                        // case.
                        if (((ApiException) data).getCode() == 1003) {
                            if (refresh) {
                                records.clear();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    ToastUtil.show(TickectTradingActivity.this, ResponseCodes.responseCode(data));
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release pairs with the attach call in onCreate.
        refreshLayout.release();
    }
}
