/*
 * Runs the arrears lookup screen, which holds two lists backed by quick adapters: the user's
 * plates and their unpaid orders. Both lists start empty and are filled only when the presenter
 * calls showCarPlates or showPlateOrders. Taps route elsewhere: a plate's child view opens
 * ArrearsResultActivity for that plate, any order tap opens OrderDetailActivity with the order,
 * and the ripple button opens OtherArrearsActivity. A payment-result event delivered on the main
 * thread ends the screen when the result is "0". The loading and message callbacks do nothing
 * here.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.SpaceItemDecoration;
import com.alronor.sanyawallet.network.bean.responseBean.charging.PayResultBean;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.adapter.AllOrderAdapter;
import com.alronor.sanyawallet.ui.parking.adapter.CarPlateQueryAdapter;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingPaymentPresenter;
import com.alronor.sanyawallet.util.DensityUtil;
import com.alronor.sanyawallet.widget.RippleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound-plate and arrears-order screen. The presenter fills the plate list through showCarPlates
 * and the order list through showPlateOrders.
 */
public class ArrearsQueryActivity extends BaseActivity<ParkingPaymentPresenter> implements PlateContract.PlateQueryView {
    /**
     * Holds the plate rows; its data list is indexed by the click position when building the
     * result intent.
     */
    private CarPlateQueryAdapter carPlateAdapter;
    /**
     * Holds the order records; the detail intent carries the record at the clicked position.
     */
    private AllOrderAdapter orderAdapter;

    @BindView(R.id.btn_other_car_plate)
    RippleView btnOtherCarPlate;
    @BindView(R.id.rec_car_plate_query)
    RecyclerView recCarPlateQuery;
    @BindView(R.id.rec_arrears_order)
    RecyclerView recArrearsOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrears_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is assigned before super.onCreate. The views are bound after it, and
        // initViews runs last because it dereferences the bound fields, which are null until
        // ButterKnife.bind has run.
        presenter = new ParkingPaymentPresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        getTitleText().setText("欠费查询");
        getLeftButton().setText(R.string.icon_zuojiantou);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        recCarPlateQuery.setLayoutManager(linearManager);
        // Draws a divider between plate rows: 0.5 dp converted to pixels, in the life_line_color
        // colour.
        recCarPlateQuery.addItemDecoration(new SpaceItemDecoration(DensityUtil.dipToPx(this, 0.5f), getResources().getColor(R.color.life_line_color)));
        recArrearsOrder.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with null data, so nothing shows until the presenter callbacks
        // deliver lists.
        carPlateAdapter = new CarPlateQueryAdapter(null);
        orderAdapter = new AllOrderAdapter(null);
        // bindToRecyclerView attaches the adapter to the order list and records that RecyclerView
        // on the adapter.
        orderAdapter.bindToRecyclerView(recArrearsOrder);
        recCarPlateQuery.setAdapter(carPlateAdapter);
        recArrearsOrder.setAdapter(orderAdapter);

        carPlateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ArrearsQueryActivity.this, ArrearsResultActivity.class);
                // The plate number travels under the key "cardNo", which ArrearsResultActivity
                // reads back to label its result screen.
                intent.putExtra("cardNo", carPlateAdapter.getData().get(position).getCarNo());
                startActivity(intent);
            }
        });
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ArrearsQueryActivity.this, OrderDetailActivity.class);
                // The whole record at the tapped position is passed under "ParkOrderDetail". Row
                // taps below do exactly the same, so either kind of tap opens the same detail
                // screen.
                intent.putExtra("ParkOrderDetail", orderAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ArrearsQueryActivity.this, OrderDetailActivity.class);
                intent.putExtra("ParkOrderDetail", orderAdapter.getData().get(position));
                startActivity(intent);
            }
        });

        // Navigation waits for the ripple animation to complete rather than firing on the raw
        // click.
        btnOtherCarPlate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                startActivity(new Intent(ArrearsQueryActivity.this, OtherArrearsActivity.class));
            }
        });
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
    public void showCarPlates(List<BoundCarsResponse.BoundCarsData.BoundCarItem> list) {
        // Replaces the whole plate list with the presenter's result.
        carPlateAdapter.setNewData(list);
    }

    @Override
    public void showPlateOrders(List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> records) {
        // A null result leaves the currently shown orders untouched instead of clearing them.
        if (records != null) {
            orderAdapter.setNewData(records);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(PayResultBean result) {
        // Only the exact string "0" counts as success: the screen shows a toast, closes, and logs.
        // Any other value shows a long failure toast and keeps the screen open.
        if (result.getResult().equals("0")) {
            ToastUtil.showToast(this, "支付成功，请尽快离场");
            finish();
            ParkingLogger.debug("微信支付成功");
        } else {
            ToastUtil.showToast(this, "微信支付失败", Toast.LENGTH_LONG);
        }
    }

}
