/*
 * Shows the arrears orders for one plate. The plate number comes from the "cardNo" extra and is
 * shown in the header. The order list is filled when the presenter calls showPlateList, and a null
 * list switches the adapter to its empty-order view. Tapping a row or one of its child views opens
 * OrderDetailActivity with that record. The loading and message callbacks are no-ops.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.adapter.AllOrderAdapter;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.presenter.PlateOrderPresenter;

import java.util.List;

public class ArrearsResultActivity extends BaseActivity<PlateOrderPresenter> implements PlateContract.PlateListView {
    private AllOrderAdapter orderAdapter;

    @BindView(R.id.tv_tv_current_car_plate_title)
    TextView tvTvCurrentCarPlateTitle;
    @BindView(R.id.tv_current_car_plate)
    TextView tvCurrentCarPlate;
    @BindView(R.id.rec_arrears_order)
    RecyclerView recArrearsOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrears_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists before super.onCreate runs. ButterKnife.bind must precede
        // initViews, which uses the bound text view and list.
        presenter = new PlateOrderPresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        getTitleText().setText("查询结果");
        getLeftButton().setText(R.string.icon_zuojiantou);
        recArrearsOrder.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new AllOrderAdapter(null);
        // This is the only place the adapter is attached to the list, because bindToRecyclerView
        // also sets it as the RecyclerView's adapter. Removing it would leave the orders unshown.
        orderAdapter.bindToRecyclerView(recArrearsOrder);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ArrearsResultActivity.this, OrderDetailActivity.class);
                intent.putExtra("ParkOrderDetail", orderAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ArrearsResultActivity.this, OrderDetailActivity.class);
                intent.putExtra("ParkOrderDetail", orderAdapter.getData().get(position));
                startActivity(intent);
            }
        });

        // Without the extra, the plate text keeps whatever the layout defines.
        if (getIntent().hasExtra("cardNo")) {
            tvCurrentCarPlate.setText(getIntent().getStringExtra("cardNo"));
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPlateList(List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> records) {
        // null means no result and shows the empty-order view. A non-null list, even an empty one,
        // replaces the shown data.
        if (records == null) {
            orderAdapter.showEmptyOrderView();
        } else {
            orderAdapter.setNewData(records);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
