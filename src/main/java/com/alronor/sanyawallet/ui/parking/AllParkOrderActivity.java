/*
 * Shows the user's parking order records in a list with pull-to-refresh and paged loading. Swipe
 * refresh asks the presenter for the first page and blocks load-more meanwhile; reaching the list
 * end asks for the next page. The presenter returns each page to showPlates, which replaces or
 * appends data and decides from the page size whether more can be loaded. Tapping a record or its
 * child view opens the detail screen with that record.
 */
package com.alronor.sanyawallet.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.adapter.AllOrderAdapter;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.presenter.OrderListPresenter;

import java.util.List;

public class AllParkOrderActivity extends BaseActivity<OrderListPresenter> implements PlateContract.PlateListLoadView {
    @BindView(R.id.rec_all_park_order)
    RecyclerView recAllParkOrder;
    @BindView(R.id.sw_all_park_order)
    SwipeRefreshLayout swAllParkOrder;
    private AllOrderAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it exists while the base class's onCreate runs.
        presenter = new OrderListPresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        getTitleText().setText("停车记录");
        getLeftButton().setText(R.string.icon_zuojiantou);
        recAllParkOrder.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new AllOrderAdapter(null);
        // The adapter is bound to the RecyclerView so its load-more and empty views can attach to
        // that list.
        orderAdapter.bindToRecyclerView(recAllParkOrder);
        recAllParkOrder.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AllParkOrderActivity.this, OrderDetailActivity.class);
                // The detail screen receives the record under the key "ParkOrderDetail"; both
                // click paths use the same key.
                intent.putExtra("ParkOrderDetail", orderAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AllParkOrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("ParkOrderDetail", orderAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false asks for the next page, which showPlates appends.
                presenter.loadOrders(false);
            }
        }, recAllParkOrder);
        swAllParkOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadOrders(true);
                // Load-more is switched off during a refresh so a page request cannot overlap the
                // reload.
                orderAdapter.setEnableLoadMore(false);
            }
        });
    }

    @Override
    public void showLoading() {
        swAllParkOrder.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swAllParkOrder.setRefreshing(false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_park_order;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showPlates(List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> orders, boolean isRefresh) {
        // A null list counts as size 0, so it takes the same branches as an empty page.
        int size = orders == null ? 0 : orders.size();
        // Clears the adapter's loading state before the branch decides whether more pages remain.
        orderAdapter.loadMoreComplete();
        if (isRefresh) {
            orderAdapter.setNewData(orders);
            // On refresh: 0 records shows the empty-order view, fewer than PAGE_SIZE ends paging,
            // and a full page leaves load-more open.
            if (size == 0) {
               orderAdapter.showEmptyOrderView();
            }else if (size < OrderListPresenter.PAGE_SIZE) {
                // isRefresh is always true on this branch.
                orderAdapter.loadMoreEnd(isRefresh);
            }
        } else {
            // On append: an empty page ends paging, a short page is added and ends paging, and a
            // full page is added and keeps load-more available.
            if (size == 0) {
                orderAdapter.loadMoreEnd();
            } else if (size < OrderListPresenter.PAGE_SIZE) {
                orderAdapter.addData(orders);
                orderAdapter.loadMoreEnd();
            } else {
                orderAdapter.addData(orders);
            }
        }

    }
}
