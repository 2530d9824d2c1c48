/*
 * Shows a paged list of trade records in a RecyclerView. It fills the list from a local
 * TradeRecordStore first, then asks the server through PayApi. loadTrades is the single path for
 * the first load, pull-to-refresh, load-more, retry and filter changes. It runs in the background,
 * falls back to the store when offline or on ApiException, and hands either a list or an
 * ApiException to onResult, which updates the views. tradeRecords is the one list shared with the
 * adapter, so every update changes it in place and then notifies. A complaint intent extra fixes
 * the tradeType filter to 2.
 */
package com.alronor.sanyawallet.ui.trading;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.NetworkUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.storage.TradeRecordStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.trading.adapter.TradingAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.TradeRecordModel;

import java.util.List;

import leo.work.support.Widget.StatusView;

public class TradingActivity extends BaseActivity {
    @BindView(R.id.titleLeftbtn)
    Button titleLeftbtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titleRight1Btn)
    TextView titleRight1Btn;
    @BindView(R.id.tradingRecycler)
    RecyclerView tradingRecycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    /**
     * Passed to TradingAdapter once, so it is cleared and refilled in place rather than replaced,
     * or the adapter would keep the old list.
     */
    List<TradeRecordModel> tradeRecords;
    TradingAdapter adapter;
    /**
     * Filter sent to both the server request and the cache read; it starts at -1, complaint mode
     * sets 2, and the filter dialog sets the others.
     */
    Integer tradeType = -1;
    /**
     * Rows per request; load-more uses the current list length as the offset, so after one page of
     * 20 the next request asks from offset 20.
     */
    Integer pageSize = 20;
    TradeRecordStore tradeCache;
    /**
     * Intent extra key; only its presence is checked, never its value.
     */
    public static final String complaintExtra = "complaint";
    private boolean complaintMode = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, TradingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Complaint mode is set before the first cache read, so the cached page and the first
        // request both use tradeType 2.
        if (getIntent().hasExtra(complaintExtra)) {
            complaintMode = true;
        }
        if (complaintMode) {
            titleRight1Btn.setVisibility(View.GONE);
            tradeType = 2;
        }
        titleLeftbtn.setText(R.string.icon_zuojiantou);
        titleTxt.setText(R.string.trading_record);
        new RecyclerViewLayouts().setupLinearLayout(this, tradingRecycler, RecyclerView.VERTICAL);
        tradeCache = new TradeRecordStore();
        // The store is read synchronously before the adapter is built, so the adapter starts with
        // whatever the cache holds for this filter.
        tradeRecords = tradeCache.loadPage(pageSize, 0, tradeType);
        adapter = new TradingAdapter(this, this, tradeRecords, complaintMode);
        tradingRecycler.setAdapter(adapter);
        // With cached rows already on screen, the reload runs without the loading dialog; with
        // none, the dialog covers the first fetch.
        if (tradeRecords != null && tradeRecords.size() > 0) {
            loadTrades(false, 0, true);
        } else {
            loadTrades(true, 0, true);
        }
        refreshLayout.setup(tradingRecycler, new RefreshListener() {

            @Override
            public void onRefresh() {
                loadTrades(false, 0, true);
            }

            @Override
            public void onLoadMore() {
                // reset is false so the next page is appended; for example, 40 rows shown asks for
                // rows from offset 40 on.
                loadTrades(false, tradeRecords.size(), false);
            }

        });
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {

            @Override
            public void onBtnClick() {
                loadTrades(true, 0, true);
            }
        });
    }

    /**
     * showLoading picks the feedback: a loading dialog when true, otherwise the refresh layout's
     * spinner is finished when the result arrives. reset decides whether the result replaces the
     * list or is appended.
     */
    public void loadTrades(final boolean showLoading, final Integer offset, final boolean reset) {
        if (showLoading) {
            LoadingDialog.show(TradingActivity.this);
        }
        TaskRequest task = new TaskRequest(new TaskCallable() {
            @Override
            public Object doInBackground() {
                try {
                    // Online results are saved to the store before being returned, so later
                    // offline reads and the next onCreate can serve them.
                    if (NetworkUtil.isNetworkAvailable(TradingActivity.this)) {
                        List<TradeRecordModel> models = new PayApi().getTradeRecords(tradeType, pageSize, offset);
                        tradeCache.saveAll(models);
                        return models;
                    } else {
                        // Offline, an empty cached page becomes ApiException 1003 with the
                        // no-more-data string, the code onResult treats as end of data.
                        List<TradeRecordModel> cachedRecords = tradeCache.loadPage(pageSize, offset, tradeType);
                        if (cachedRecords != null && cachedRecords.size() > 0) {
                            return cachedRecords;
                        } else {
                            return new ApiException(1003, getString(R.string.no_more_data));
                        }
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    // A failed request falls back to the cached page; the exception is passed on
                    // only when that page is empty, so cached rows still show without a message.
                    List<TradeRecordModel> cachedRecords = tradeCache.loadPage(pageSize, offset, tradeType);
                    if (cachedRecords != null && cachedRecords.size() > 0) {
                        return cachedRecords;
                    } else {
                        return e;
                    }
                }
            }

            @Override
            public void onResult(Object result) {
                // The feedback started at the call is the one stopped here, so both branches rely
                // on the same showLoading value.
                if (showLoading) {
                    LoadingDialog.dismiss(TradingActivity.this);
                } else {
                    refreshLayout.finishRefresh();
                }
                if (result instanceof List) {
                    List<TradeRecordModel> records = (List) result;
                    // Old rows are dropped before the new ones are added; the status view is
                    // hidden whenever a list arrives.
                    if (reset) {
                        tradeRecords.clear();
                    }
                    tradeRecords.addAll(records);
                    adapter.notifyDataSetChanged();
                    mStatusView.setVisibility(View.GONE);
                } else if (result instanceof ApiException) {
                    ApiException exception = (ApiException) result;
                    // 1003 on a reset means the filter has nothing at all: the list is emptied and
                    // the empty-state view shows a message chosen by tradeType.
                    if (reset && exception.getCode() == 1003) {
                        mStatusView.showStatus("NullContent", TradingActivity.this);
                        // Type 2 gets an empty message; a value outside -1 and 1 to 4 leaves the
                        // previous text in place.
                        switch (tradeType) {
                            case -1:
                                mStatusView.setTiShiText("暂无交易记录～");
                                break;
                            case 1:
                                mStatusView.setTiShiText("暂无充值记录～");
                                break;
                            case 2:
                                mStatusView.setTiShiText("");
                                break;
                            case 3:
                                mStatusView.setTiShiText("暂无提现记录～");
                                break;
                            case 4:
                                mStatusView.setTiShiText("暂无退款记录～");
                                break;
                        }
                        mStatusView.setVisibility(View.VISIBLE);
                        tradeRecords.clear();
                        adapter.notifyDataSetChanged();
                    } else if (exception.getCode() == 1003) {
                        if (tradeRecords.size() <= 0) {
                            mStatusView.setVisibility(View.VISIBLE);
                            switch (tradeType) {
                                case -1:
                                    mStatusView.setTiShiText("暂无交易记录～");
                                    break;
                                case 1:
                                    mStatusView.setTiShiText("暂无充值记录～");
                                    break;
                                case 2:
                                    mStatusView.setTiShiText("");
                                    break;
                                case 3:
                                    mStatusView.setTiShiText("暂无提现记录～");
                                    break;
                                case 4:
                                    mStatusView.setTiShiText("暂无退款记录～");
                                    break;
                            }
                            mStatusView.showStatus("NullContent", TradingActivity.this);
                        } else {
                            ToastUtil.show(TradingActivity.this, "已经到底啦～");
                        }
                    } else {
                        // Other codes are turned into a message by ResponseCodes and shown as a
                        // toast; the current list is left unchanged.
                        ToastUtil.show(TradingActivity.this, ResponseCodes.responseCode(result));
                    }
                }
            }
        });
        getTaskExecutor().execute(task);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trading;
    }

    @OnClick({R.id.titleLeftbtn, R.id.titleRight1Btn, R.id.titleTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeftbtn:
                finish();
                break;
            case R.id.titleTxt:
                // Tapping the title scrolls back to the top, guarded so an empty list is not
                // scrolled.
                if (adapter.getItemCount() > 0) {
                    tradingRecycler.scrollToPosition(0);
                }
                break;
            case R.id.titleRight1Btn:
                ChoiceDialog.show(this, null, new CharSequence[]{}, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The chosen index maps to tradeType out of order, for example index 1
                        // selects type 2 and index 2 selects type 1.
                        switch (which) {
                            case 0:
                                tradeType = -1;
                                titleTxt.setText("");
                                break;
                            case 1:
                                tradeType = 2;
                                titleTxt.setText("");
                                break;
                            case 2:
                                tradeType = 1;
                                titleTxt.setText("");
                                break;
                            case 3:
                                tradeType = 4;
                                titleTxt.setText("");
                                break;
                            case 4:
                                tradeType = 3;
                                titleTxt.setText("");
                                break;
                        }
                        if (adapter.getItemCount() > 0) {
                            tradingRecycler.scrollToPosition(0);
                        }
                        // The adapter's date positions are cleared before the filtered reload,
                        // which replaces every row because reset is true.
                        adapter.getDatePositions().clear();
                        loadTrades(true, 0, true);
                    }
                });
                break;

        }
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public boolean isRightVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshLayout.release();
    }
}
