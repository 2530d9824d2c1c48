/*
 * Lists frozen orders from PayApi.getFrozenList in a RecyclerView with pull-to-refresh. onCreate
 * binds views, sets up the list and adapter, starts a first load with the loading dialog, and
 * hooks both refresh and the StatusView retry button to loadOrders. loadOrders uses its
 * showLoading flag twice: first to decide whether to show the dialog, then on delivery to decide
 * whether to dismiss the dialog or end the refresh animation. A list result replaces the shared
 * orderList in place. An ApiException becomes a toast or the empty-state view, and onDestroy
 * releases the refresh layout.
 */
package com.alronor.sanyawallet.ui.purse;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.callback.TaskCallable;
import com.lms.support.task.TaskRequest;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.purse.adapter.FrozenAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.FrozenOrderModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Widget.StatusView;

public class FrozenActivity extends BaseActivity {

    @BindView(R.id.tradingRecycler)
    RecyclerView tradingRecycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;

    FrozenAdapter frozenAdapter;
    List<FrozenOrderModel> orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every bound field below comes from this call, so it has to come before any view is
        // touched.
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("分段收费预支付明细");

        new RecyclerViewLayouts().setupLinearLayout(this, tradingRecycler, RecyclerView.VERTICAL);
        orderList = new ArrayList<>();
        frozenAdapter = new FrozenAdapter(FrozenActivity.this, orderList);
        tradingRecycler.setAdapter(frozenAdapter);

        // The first load uses the dialog; pull-to-refresh passes false because the refresh layout
        // already shows its own indicator.
        loadOrders(true);

        refreshLayout.setup(tradingRecycler, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(false);
            }

            @Override
            public void onLoadMore() {

            }
        });

        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                loadOrders(true);
            }
        });


    }

    /**
     * true means a dialog-driven load (first open or retry) and false means a pull-to-refresh;
     * deliver undoes whichever indicator was started.
     */
    public void loadOrders(final boolean showLoading) {
        if (showLoading){
            LoadingDialog.show(FrozenActivity.this);
        }
        newTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T load() {
                try {
                    PayApi api = new PayApi();
                    // The same fixed arguments are sent on every call, so a refresh fetches the
                    // same range again.
                    Object result = api.getFrozenList(0,20);
                    return (T) result;
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void deliver(T t) {
                if(showLoading){
                    LoadingDialog.dismiss(FrozenActivity.this);
                }else {
                    refreshLayout.finishRefresh();
                }
                // Any list result, even an empty one, hides the status view; the empty-state hint
                // only appears through the 1003 branch below.
                if (t instanceof List) {
                    List<FrozenOrderModel> datas = (List) t;
                    orderList.clear();
                    orderList.addAll(datas);
                    frozenAdapter.notifyDataSetChanged();
                    mStatusView.setVisibility(View.GONE);
                } else if (t instanceof ApiException) {
                    ApiException ex = (ApiException) t;
                    // For code 1003, rows already shown stay and a toast is shown; with no rows
                    // the empty-state view is shown instead. Other codes go through
                    // ResponseCodes.responseCode to get the toast text.
                    if (ex.getCode()==1003){
                        if (orderList.size()>0) {
                            ToastUtil.show(FrozenActivity.this, "已经到底啦～");
                        } else {
                            mStatusView.setStatus("NullContent",FrozenActivity.this);
                            mStatusView.setTiShiText("暂无分段收费预支付记录～");
                            mStatusView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastUtil.show(FrozenActivity.this, ResponseCodes.responseCode(t));
                    }
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frozen;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the refresh layout that was set up in onCreate.
        refreshLayout.release();
    }
}
