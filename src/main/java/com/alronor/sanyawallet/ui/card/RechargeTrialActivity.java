/*
 * Lists the recharge records of one bound card, 10 at a time, with pull-to-refresh, load-more and
 * a retry button. Every path goes through loadRecords, which calls CardApi.getCardRecharge with
 * rechargeRecords.size() as the start index. In deliver it merges the page into rechargeRecords,
 * refreshes the shared adapter and ends the refresh animation. An ApiException with code 1003
 * shows an empty-content status view and any other error a toast. The card comes from the
 * "bindcardModel" intent extra read in initView.
 */
package com.alronor.sanyawallet.ui.card;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.ui.card.adapter.RechargeTrialAdapter;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.CardApi;
import io.swagger.client.model.BindcardModel;
import io.swagger.client.model.CardrechargeModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.ProActivity;
import leo.work.support.Widget.StatusView;
import leo.work.support.Widget.TopBar;
import leo.work.support.common.RecyclerViewUtil;
import leo.work.support.common.async.LoadTask;
import leo.work.support.common.async.TaskState;
import leo.work.support.common.format.ListUtil;

public class RechargeTrialActivity extends ProActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    private BindcardModel bindCardModel;
    /**
     * Backs the adapter directly, so it is changed only in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<CardrechargeModel> rechargeRecords;
    private RechargeTrialAdapter adapter;
    /**
     * Number of records asked for per request.
     */
    Integer pageSize = 10;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rechargetrial;
    }

    @Override
    protected void initView() {
        // Precondition: the intent carries a BindcardModel under "bindcardModel"; its card number
        // is read inside every request.
        bindCardModel = (BindcardModel) getIntent().getSerializableExtra("bindcardModel");
        rechargeRecords = new ArrayList<>();
        adapter = new RechargeTrialAdapter(activity, context, rechargeRecords);
        RecyclerViewUtil.setLinearLayout(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void configure(boolean first, boolean isLoadMore) {
        // The loading dialog is shown here and on load-more, and deliver dismisses it after every
        // result; pull-to-refresh shows none.
        LoadingDialog.show(context);
        loadRecords(0, isLoadMore);
    }

    @Override
    protected void initEvent() {
        mTopBar.setOnClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        refreshLayout.setRefreshListener(mRecyclerView, new RefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the next request start at index 0.
                rechargeRecords.clear();
                loadRecords(0, false);
            }

            @Override
            public void onLoadMore() {
                LoadingDialog.show(context);
                // Example: with 10 records shown, the request starts at index 10 and asks for 10
                // more.
                loadRecords(rechargeRecords.size(), true);
            }
        });
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                loadRecords(0, false);
            }
        });
    }

    private void loadRecords(int offset, final boolean isLoadMore) {
        new LoadTask().execute(new TaskState(new TaskState.Loader() {
            @Override
            public <T> T load() {
                CardApi cardApi = new CardApi();
                try {
                    // The start index is read from the list size at the moment load runs. An
                    // ApiException is returned rather than thrown so deliver can branch on type.
                    return (T) cardApi.getCardRecharge(rechargeRecords.size(), pageSize, bindCardModel.getCardno());
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void deliver(T result) {
                LoadingDialog.dismiss(context);
                if (result instanceof List) {
                    List<CardrechargeModel> newDatas = (List<CardrechargeModel>) result;
                    // isLoadMore tells mergeLists how to combine the new page with the records
                    // already shown.
                    ListUtil.mergeLists(rechargeRecords, newDatas, isLoadMore);
                    adapter.notifyDataSetChanged();
                    mStatusView.setVisibility(View.GONE);
                } else if (result instanceof ApiException) {
                    ApiException e = (ApiException) result;
                    // 1003 is treated as "nothing to show", so the status view replaces the toast.
                    if (e.getCode() == 1003) {
                        mStatusView.setStatus("NullContent", RechargeTrialActivity.this);
                        mStatusView.setTiShiText("暂无充值记录～");
                        mStatusView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.show(context, e.getMessage());
                    }
                }
                // Runs for every outcome, so the refresh indicator stops even after an error.
                refreshLayout.finishRefresh();

            }
        }));
    }
}
