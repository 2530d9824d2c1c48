/*
 * Lists the user's parking cards and starts renewal or opening of a month card. The activity is
 * the view for ParkingCardPresenter: the adapter starts empty and is filled whenever showItems is
 * called with a list. Tapping a row's renew control copies that card's fields into a MonthCardInfo
 * marked Continue and hands it to OpenCardActivity as the monthCardEvent extra. The open-card
 * button starts OpenCardActivity with no extra, so that screen begins with no card chosen.
 */
package com.alronor.sanyawallet.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.adapter.UserMonthCardAdapter;
import com.alronor.sanyawallet.ui.parking.contract.OrderContract;
import com.alronor.sanyawallet.ui.parking.model.MonthCardInfo;
import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingListResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ParkingCardPresenter;
import com.alronor.sanyawallet.widget.RippleView;

import java.util.List;

public class MonthCardActivity extends BaseActivity<ParkingCardPresenter> implements OrderContract.OrderItemView, RippleView.OnRippleCompleteListener {

    @BindView(R.id.btn_open_card)
    RippleView btnOpenCard;
    @BindView(R.id.btn_bind_month_card)
    RippleView btnBindMonthCard;
    @BindView(R.id.rec_my_month_card)
    RecyclerView recMyMonthCard;
    private UserMonthCardAdapter userMonthCardAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is assigned before super.onCreate so it already exists while the base
        // class's onCreate runs.
        presenter = new ParkingCardPresenter(this);
        super.onCreate(savedInstanceState);
        // Binding looks up views in the window's decor view and throws if a required one is
        // absent, so it is placed after super.onCreate rather than before it.
        ButterKnife.bind(this);
        initViews();
    }
    private void initViews() {
        getTitleText().setText("月卡管理");
        getLeftButton().setText(R.string.icon_zuojiantou);
        // With null data the adapter begins with an empty list, and rows appear only once
        // showItems supplies data.
        userMonthCardAdapter = new UserMonthCardAdapter(null);
        recMyMonthCard.setLayoutManager(new LinearLayoutManager(this));
        recMyMonthCard.setAdapter(userMonthCardAdapter);
        btnOpenCard.setOnRippleCompleteListener(this);
        userMonthCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_vip_plate_continue){
                    ParkingListResponse.ParkingList.ParkingCard parkingCard = userMonthCardAdapter.getData().get(position);
                    //月卡续费
                    if(parkingCard.getMaxRenewMonth() == 0){
                        // A maxRenewMonth of 0 stops here with a message and no renewal screen
                        // opens; any other value becomes the upper limit of OpenCardActivity's
                        // month picker.
                        showMessage("无法续费更长的时间");
                        return;
                    }

                    MonthCardInfo monthCardEvent = new MonthCardInfo();
                    // The card is rebuilt as a MonthlyCard because that is the type
                    // OpenCardActivity reads, and its max month carries the renew limit rather
                    // than a general maximum.
                    MonthlyCardResponse.MonthlyCardPage.MonthlyCard monthlyCard = new MonthlyCardResponse.MonthlyCardPage.MonthlyCard();
                    monthlyCard.setMaxMonth(parkingCard.getMaxRenewMonth());
                    monthlyCard.setCommunityName(parkingCard.getCommunityName());
                    monthlyCard.setMCId(parkingCard.getMCId());
                    monthlyCard.setMCName(parkingCard.getMCName());
                    monthlyCard.setMCardPrice(parkingCard.getMCardPrice());
                    monthlyCard.setMCCode(parkingCard.getMCCode());
                    monthlyCard.setCommunityID(parkingCard.getCommunityID());


                    monthCardEvent.setPlateNumber(parkingCard.getPlateNumber());
                    monthCardEvent.setOpenMonthType(MonthCardInfo.OpenMonthType.Continue);
                    monthCardEvent.setItemsBean(monthlyCard);

                    Intent intent = new Intent(MonthCardActivity.this,OpenCardActivity.class);
                    // The key must match the one OpenCardActivity checks with hasExtra, and
                    // MonthCardInfo travels as a Serializable extra.
                    intent.putExtra("monthCardEvent",monthCardEvent);
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void onComplete(RippleView rippleView) {
        Intent intent = new Intent();
        // Only the open-card button is matched, since it is the only view given this listener in
        // initViews.
        switch (rippleView.getId()) {

            case R.id.btn_open_card:
                intent.setClass(this, OpenCardActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void showItems(List<ParkingListResponse.ParkingList.ParkingCard> list) {
        // Replaces the whole list rather than appending, so each call shows exactly the cards
        // passed in.
        userMonthCardAdapter.setNewData(list);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_card;
    }



}
