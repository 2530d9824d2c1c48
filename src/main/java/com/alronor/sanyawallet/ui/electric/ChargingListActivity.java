/*
 * Shows the signed-in user's charging orders in a vertical list with pull-to-refresh. onCreate
 * binds the views, builds the adapter and refresh header, then requests the order list once, and
 * each pull-to-refresh requests it again. The byRefresh flag decides whether a loading dialog or
 * the refresh header marks the request as running, and both callbacks end that same indicator.
 */
package com.alronor.sanyawallet.ui.electric;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.AccountRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingListResponse;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.electric.adapter.ChargingListAdapter;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.List;

public class ChargingListActivity extends BaseActivity {
    /**
     * The adapter is created in initView, and each successful load replaces its items.
     */
    ChargingListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, because initView uses recyclerView and
        // refreshLayout, which are null until bound.
        ButterKnife.bind(this);
        initView();
        // The first load passes false, so a loading dialog is shown instead of the refresh header.
        loadOrders(false);
    }

    private void initView() {
        adapter = new ChargingListAdapter(this);
        new RecyclerViewLayouts().
                setupLinearLayout(this, recyclerView, LinearLayoutManager.VERTICAL, 0);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull gesture passes true, so the header's own spinner marks progress and no
                // dialog is stacked over it.
                loadOrders(true);
            }
        });
    }

    // The loading dialog is only shown when the load was not started by pull-to-refresh.
    private void loadOrders(final boolean byRefresh) {
        if (!byRefresh){
            LoadingDialog.show(this);
        }
        AccountRequest request = new AccountRequest();
        // The user id is read from ElectricPrefs on each load and sent as the request's uid.
        String uid = ElectricPrefs.getUserId(this);
        request.setUid(uid);
        WalletRequests.chargingList(request, new ResponseHandler<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The branch mirrors the one that started the request, so whichever indicator was
                // shown (the dialog or the refresh header) is the one closed.
                if (!byRefresh) {
                    LoadingDialog.dismiss(ChargingListActivity.this);
                } else {
                    refreshLayout.finishRefresh();
                }
                // The callback data is cast to ApiResponse and its payload to
                // ChargingListResponse, so this handler depends on chargingList delivering exactly
                // those types.
                ChargingListResponse response = (ChargingListResponse) ((ApiResponse) data).getData();
                List<ChargingListResponse.ChargingOrder> order_list = response.getOrder_list();
                // The new order list replaces the adapter's items, and notifyDataSetChanged
                // redraws the whole list instead of animating individual changes.
                adapter.setItems(order_list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                if (!byRefresh) {
                    LoadingDialog.dismiss(ChargingListActivity.this);
                } else {
                    refreshLayout.finishRefresh();
                }
                // On failure the current list is left unchanged and the error message is shown for
                // Toast.LENGTH_LONG.
                ToastUtil.show(ChargingListActivity.this, msg, Toast.LENGTH_LONG);
            }
        }));
    }

    @Override
    public int getLayoutId() {
        // BaseActivity is expected to inflate the screen from this layout id, which must contain
        // every view bound in this class.
        return R.layout.activity_charging_list;
    }

    @Override
    public boolean isLeftVisible() {
        // Returns false for the base class's left-visibility option; this screen gets back
        // behavior from its own bound backImag.
        return false;
    }

    @SingleClick
    @OnClick({R.id.backImag})
    public void onClick(View view) {
        this.finish();
    }
}
