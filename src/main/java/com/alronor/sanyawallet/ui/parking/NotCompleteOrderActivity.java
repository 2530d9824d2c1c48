/*
 * Shows a list of unfinished orders taken from the NotCompleteOrderEvent extra and routes taps on
 * them. A parking order with a positive charge opens ChargesDetailActivity for its plate, and a
 * free one only shows a toast. Any other item opens ParkOrderIngActivity.
 */
package com.alronor.sanyawallet.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.adapter.ParkingRecordAdapter;
import com.alronor.sanyawallet.ui.parking.model.OrderMultipleItem;
import com.alronor.sanyawallet.ui.parking.model.OrderProContainer;
import com.alronor.sanyawallet.ui.parking.model.response.OrderListResponse;

public class NotCompleteOrderActivity extends BaseActivity {
    @BindView(R.id.tv_order_ing_title)
    TextView tvOrderIngTitle;
    @BindView(R.id.rec_order_ing)
    RecyclerView recOrderIng;
    /**
     * Filled only from the intent extra; it supplies the list of mixed order items given to the
     * adapter.
     */
    private OrderProContainer orderEvent;
    private ParkingRecordAdapter parkingRecordAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        getTitleText().setText("未完成订单");
        getLeftButton().setText(R.string.icon_zuojiantou);
        if(getIntent().hasExtra("NotCompleteOrderEvent")){
            orderEvent = (OrderProContainer) getIntent().getSerializableExtra("NotCompleteOrderEvent");

        }
        parkingRecordAdapter = new ParkingRecordAdapter(null);
        recOrderIng.setLayoutManager(new LinearLayoutManager(this));
        recOrderIng.setAdapter(parkingRecordAdapter);

        parkingRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断Item类型
                OrderMultipleItem item = parkingRecordAdapter.getData().get(position);
                // Both the type code and instanceof are checked, so the cast below cannot fail; an
                // item whose type code is ParkingOrder but which has another class goes to the
                // else branch.
                if(item.getItemType() == OrderMultipleItem.ParkingOrder && item instanceof OrderListResponse.OrderListPage.ParkingOrder){
                    OrderListResponse.OrderListPage.ParkingOrder order = (OrderListResponse.OrderListPage.ParkingOrder) item;
                    // Only a charge above zero leads to payment; for example a charge of 0 shows
                    // the free-parking toast and opens nothing.
                    if(0 < order.getCharge()){
                        String plateNumber = order.getCarNo();
                        Intent intent = new Intent(NotCompleteOrderActivity.this,ChargesDetailActivity.class);
                        // The plate is the only data handed on, under the key CarNo.
                        intent.putExtra("CarNo",plateNumber);
                        startActivity(intent);
                    }else {
                        ToastUtil.show(NotCompleteOrderActivity.this, "正在免费停车，无需支付");
                    }

                }else {
                    // Every other item opens ParkOrderIngActivity with no extras.
                    Intent intent = new Intent(NotCompleteOrderActivity.this,ParkOrderIngActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Data is set after the click listener is in place and relies on the extra having been
        // present, since orderEvent is assigned nowhere else.
        parkingRecordAdapter.setNewData(orderEvent.getOrderProMultipleItemList());
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_not_complete_order;
    }
}
