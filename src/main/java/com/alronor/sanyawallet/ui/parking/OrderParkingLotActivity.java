/*
 * Sets up a screen with a header, a parking-lot chooser and a confirm button, and each click only
 * starts another activity. onCreate binds the views before initViews runs. initViews sets the
 * header text through the base activity's getters and attaches the two listeners. Neither Intent
 * carries any data.
 */
package com.alronor.sanyawallet.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.widget.RippleView;

/**
 * 预约车位 */
public class OrderParkingLotActivity extends BaseActivity {
    @BindView(R.id.tv_open_card_title)
    TextView tvOpenCardTitle;
    @BindView(R.id.tv_choose_time_title)
    TextView tvChooseTimeTitle;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_my_card_title)
    TextView tvMyCardTitle;
    @BindView(R.id.rec_my_month_card)
    RecyclerView recMyMonthCard;
    @BindView(R.id.tv_input_plate)
    TextView tvInputPlate;
    @BindView(R.id.btn_sure)
    RippleView btnSure;
    @BindView(R.id.tv_choose_park_lot)
    TextView tvChooseParkLot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Must run after ButterKnife.bind, since it dereferences tvChooseParkLot and btnSure.
     */
    private void initViews() {
        getTitleText().setText("预约车位");
        getLeftButton().setText(R.string.icon_zuojiantou);
        tvChooseParkLot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderParkingLotActivity.this, ParkLotListActivity.class));
            }
        });
        // Opens ChargesDetailActivity with no extras, so that screen receives nothing about the
        // chosen lot from here.
        btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(OrderParkingLotActivity.this, ChargesDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_parking_lot;
    }
}
