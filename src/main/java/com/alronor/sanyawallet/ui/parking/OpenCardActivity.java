/*
 * Lets the user pick a month card, a plate and a month count, then pay to open a new card or renew
 * an existing one. The chosen card lives in monthCardEvent and arrives either as the
 * monthCardEvent intent extra, for a renewal, or through the EventBus subscriber
 * selectMonthCardEvent. The plate, month count and total are kept as tags on tvDefaultPlate,
 * tvMonthNum and tvPayCharges, which the confirm handler reads back. Confirming opens
 * PayTypeFragment; once a channel is picked, the card's open type decides which presenter purchase
 * method runs, and a PayResultBean event reports the outcome.
 */
package com.alronor.sanyawallet.ui.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.PayResultBean;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.parking.contract.OrderContract;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.MonthCardInfo;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;
import com.alronor.sanyawallet.ui.parking.presenter.MonthCardPresenter;
import com.alronor.sanyawallet.ui.parking.fragment.PayTypeFragment;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.widget.RippleView;
import com.alronor.sanyawallet.widget.wheel.NumberWheelPicker;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCardActivity extends BaseActivity<MonthCardPresenter> implements View.OnClickListener, OrderContract.OrderDetailView {

    @BindView(R.id.btn_choose_parkLot)
    TextView btnChooseParkLot;
    @BindView(R.id.iv_item_vip_bg)
    ImageView ivItemVipBg;
    @BindView(R.id.tv_vip_car_plate)
    TextView tvVipCarPlate;
    @BindView(R.id.tv_vip_plate_no)
    TextView tvVipPlateNo;
    @BindView(R.id.tv_vip_plate_lot_name)
    TextView tvVipPlateLotName;
    @BindView(R.id.tv_vip_plate_latter_time)
    TextView tvVipPlateLatterTime;
    @BindView(R.id.tv_vip_plate_card)
    TextView tvVipPlateCard;
    @BindView(R.id.tv_vip_plate_continue)
    TextView tvVipPlateContinue;
    @BindView(R.id.item_month_card)
    RelativeLayout itemMonthCard;
    @BindView(R.id.rl_choose_plate)
    RelativeLayout rlChoosePlate;
    @BindView(R.id.tv_default_plate)
    TextView tvDefaultPlate;
    @BindView(R.id.tv_switch_plate)
    TextView tvSwitchPlate;
    @BindView(R.id.btn_choose_month)
    RelativeLayout btnChooseMonth;
    @BindView(R.id.tv_month_num)
    TextView tvMonthNum;
    @BindView(R.id.tv_pay_charges)
    TextView tvPayCharges;
    @BindView(R.id.btn_sure)
    RippleView btnSure;
    /**
     * Request code for ChooseCarPlateActivity; onActivityResult reads a plate only when this code
     * comes back with RESULT_OK.
     */
    public final int requestCodeChoosePlate = 10001;
    @BindView(R.id.tv_open_card_title)
    TextView tvOpenCardTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = new MonthCardPresenter(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        getTitleText().setText("开通月卡");
        getLeftButton().setText(R.string.icon_zuojiantou);
        btnChooseParkLot.setOnClickListener(this);
        btnChooseMonth.setOnClickListener(this);
        rlChoosePlate.setOnClickListener(this);
        //初始状态
        btnChooseParkLot.setVisibility(View.VISIBLE);
        // Until a card is chosen, the chooser button shows and the card panel is hidden;
        // selectMonthCardEvent swaps the two.
        itemMonthCard.setVisibility(View.GONE);

        // Tapping the card panel opens the card chooser again, passing the current plate as
        // PlateNumber when a plate tag exists.
        itemMonthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenCardActivity.this,PolicyCardMonthActivity.class);
                if(tvDefaultPlate.getTag() != null){
                    intent.putExtra("PlateNumber", (String) tvDefaultPlate.getTag());
                }
                startActivity(intent);
            }
        });
        btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The plate comes from tvDefaultPlate's tag, not its text; an absent or empty tag
                // stops here with a prompt.
                String plateNumber = "";
                if(!TextUtils.isEmpty((String) tvDefaultPlate.getTag())){
                    plateNumber = (String) tvDefaultPlate.getTag();
                }
                if(TextUtils.isEmpty(plateNumber)){
                    showMessage("请选择绑定车牌");
                    return;
                }
                // A card must be selected; payAmount comes from the Float tag written by
                // updatePayCharges, and a missing or non-positive total stops before any payment
                // UI.
                if(monthCardEvent != null && monthCardEvent.getItemsBean() != null){
                    float payAmount = 0f;
                    if(tvPayCharges.getTag() != null ){
                        payAmount = (float) tvPayCharges.getTag();
                    }
                    if(payAmount <= 0){
                        showMessage("支付金额不可为0");
                        return;
                    }
                    // The month count is the Integer tag set to 1 at start-up and updated by the
                    // picker, so it is never null here.
                    int monthCount = (int) tvMonthNum.getTag();
                    // Copies are made because payAmount and plateNumber are reassigned above and
                    // so cannot be captured by the anonymous listener below.
                    float finalPayAmount = payAmount;
                    String finalPlateNumber = plateNumber;
                    // The fragment receives the amount as text, e.g. 150.0f becomes "150.0".
                    PayTypeFragment payTypeFragment = PayTypeFragment.newInstance(String.valueOf(payAmount));
                    payTypeFragment.show(getSupportFragmentManager(), PayTypeFragment.class.getSimpleName());
                    payTypeFragment.setListener(new PayTypeFragment.PayTypeListener() {
                        @Override
                        public void onPaySelected(PayChannel channel) {
                            // The open type, not the pay channel, picks the purchase call:
                            // Continue renews through buyMonthCard, and OpenMonthCard buys a new
                            // card through buyCommunityMonthCard.
                            switch (monthCardEvent.getOpenMonthType()){
                                case Continue:{
                                    presenter.buyMonthCard(finalPlateNumber, monthCount,channel, finalPayAmount,monthCardEvent.getItemsBean());
                                }
                                break;
                                case OpenMonthCard:{
                                    presenter.buyCommunityMonthCard(finalPlateNumber, monthCount,channel, finalPayAmount,monthCardEvent.getItemsBean());
                                }
                                break;
                            }
                        }
                    });
                }else {
                    showMessage("请选择月卡");
                }
            }
        });


        // The month count must be set before a card arrives, because selectMonthCardEvent
        // immediately casts this tag to int to compute the total.
        tvMonthNum.setText("1个月");
        tvMonthNum.setTag(1);
        // A renewal started from MonthCardActivity carries the card in the extra and is applied
        // directly; without it the presenter's checkBoundCar is called instead.
        if(getIntent().hasExtra("monthCardEvent")){
            selectMonthCardEvent((MonthCardInfo) getIntent().getSerializableExtra("monthCardEvent"));
        }else {
            presenter.checkBoundCar();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_choose_parkLot:{
                Intent intent = new Intent(OpenCardActivity.this,PolicyCardMonthActivity.class);
                if(tvDefaultPlate.getTag() != null){
                    intent.putExtra("PlateNumber", (String) tvDefaultPlate.getTag());
                }
                startActivity(intent);
            }

            break;
            case R.id.btn_choose_month:
                //只有选择月卡之后才能点击选择月份
                if(monthCardEvent != null){
                    // The card's max month becomes the picker's upper bound; for a renewal that is
                    // the card's maxRenewMonth.
                    showMonthPicker(monthCardEvent.getItemsBean().getMaxMonth());
                }else {
                    showMessage("请先选择月卡");
                }
            break;
            case R.id.rl_choose_plate:
            {
                Intent intent = new Intent(OpenCardActivity.this,ChooseCarPlateActivity.class);
                intent.putExtra("inputType","selectPlateRet");
                startActivityForResult(intent, requestCodeChoosePlate);
            }
            break;
        }
    }

    /**
     * Null until a card arrives through the intent extra or the event subscriber; it holds the
     * open type, the renewal plate and the card whose price and limits drive the screen.
     */
    private MonthCardInfo monthCardEvent;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectMonthCardEvent(MonthCardInfo card){
        ParkingLogger.debug("接收事件");
        MonthlyCardResponse.MonthlyCardPage.MonthlyCard item = card.getItemsBean();
        btnChooseParkLot.setVisibility(View.GONE);
        itemMonthCard.setVisibility(View.VISIBLE);

        tvVipPlateLotName.setText(item.getCommunityName());
        tvVipPlateNo.setText(String.format("NO:%s", item.getMCId()));
        tvVipPlateLatterTime.setText(item.getMCName());
        tvVipPlateCard.setText(String.format("售价: %s",item.getMCardPrice()));
        if(item.getMCardNum()>0){
            tvVipPlateContinue.setText(String.format("库存:%s张",item.getMCardNum()));
        }
        // Stored before updatePayCharges, which reads the price from monthCardEvent.
        monthCardEvent = card;
        updatePayCharges((int) tvMonthNum.getTag());
        // A renewal fixes the plate to the card's own plate, disables choosing another plate or
        // card, and hides the stock line.
        if(card.getOpenMonthType() == MonthCardInfo.OpenMonthType.Continue){
            //续费状态，禁用车牌输入
            rlChoosePlate.setClickable(false);
            //续费状态，车牌已经确定
            tvDefaultPlate.setText(card.getPlateNumber());
            tvDefaultPlate.setTag(card.getPlateNumber());
            tvSwitchPlate.setVisibility(View.GONE);
                itemMonthCard.setClickable(false);//功能禁用
            tvVipPlateContinue.setVisibility(View.GONE);
        }
        // With a plate known, the card is requested again for that plate, community and card id.
        if (tvDefaultPlate.getTag() != null) {
            String plateNumber = (String) tvDefaultPlate.getTag();
            presenter.loadMonthCards(plateNumber, monthCardEvent.getItemsBean().getCommunityID(), monthCardEvent.getItemsBean().getMCId());
        }
    }

    public void showMonthPicker(int maxNumber) {
        NumberWheelPicker picker = new NumberWheelPicker(this);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setCycleEnabled(false);
        picker.setDividerVisible(false);
        picker.setOffset(2);

        // Months run from 1 to maxNumber in steps of 1, and the wheel always starts at the first
        // entry, 1 month, whatever was chosen before.
        picker.setRange(1,maxNumber,1);
        picker.setSelectedIndex(0);
        picker.setLabel("个月");
        picker.setOnNumberSelectedListener(new NumberWheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number picked) {
                tvMonthNum.setText(String.format("%s个月",picked.intValue()));
                tvMonthNum.setTag(picked.intValue());
                updatePayCharges(picked.intValue());
            }
        });

        picker.show();

    }

    /**
     * Multiplies the card price by the month count in BigDecimal and truncates to two decimals
     * with RoundingMode.DOWN, e.g. a price of 12.345 for 3 months gives 37.035 and then 37.03. The
     * float result is both shown and stored as the tag read on confirm. If the price cannot be
     * converted, the NumberFormatException is swallowed and the previous text and tag stay.
     */
    public void updatePayCharges(int monthNum) {
        try {
            BigDecimal price = new BigDecimal(monthCardEvent.getItemsBean().getMCardPrice());
            BigDecimal month = new BigDecimal(monthNum);
            BigDecimal amount = price.multiply(month);
            float payAmount = amount.setScale(2, RoundingMode.DOWN).floatValue();

            tvPayCharges.setText(String.valueOf(payAmount));
            tvPayCharges.setTag(payAmount);
        } catch (NumberFormatException e) {
            // 处理非数值输入异常
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for the plate request is used; the new plate replaces the tag
        // read on confirm, and the card is reloaded for it when one is already chosen.
        if (resultCode == RESULT_OK && requestCode == requestCodeChoosePlate) {
            if (data != null) {
                String plate = data.getStringExtra(ChooseCarPlateActivity.carPlateExtraKey);
                tvDefaultPlate.setText(plate);
                tvDefaultPlate.setTag(plate);
                if(monthCardEvent != null){
                    presenter.loadMonthCards(plate, monthCardEvent.getItemsBean().getCommunityID(), monthCardEvent.getItemsBean().getMCId());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears every sticky event on the default bus, not just ones this screen received.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDefaultPlate(String plate) {
        tvDefaultPlate.setText(plate);
        // The plate is written into the plate text and tag, and card details are reloaded for it.
        tvDefaultPlate.setTag(plate);
        if (monthCardEvent != null) {
            presenter.loadMonthCards(plate, monthCardEvent.getItemsBean().getCommunityID(), monthCardEvent.getItemsBean().getMCId());
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this,message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(PayResultBean payResult) {
        // Only a result string of "0" takes the success branch, which toasts according to the open
        // type and closes the screen; anything else shows a long failure toast and leaves the
        // screen open.
        if(payResult.getResult().equals("0")){
            ToastUtil.show(this,monthCardEvent.getOpenMonthType() == MonthCardInfo.OpenMonthType.Continue ? "续费成功" : "开通成功");
            finish();
            ParkingLogger.debug("微信支付成功");
        }
        else {
            ToastUtil.show(this, "微信支付失败", Toast.LENGTH_LONG);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_card;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showOrder(MonthlyCardResponse.MonthlyCardPage.MonthlyCard orderBean) {

        tvVipPlateLotName.setText(orderBean.getCommunityName());
        tvVipPlateNo.setText(String.format("NO:%s", orderBean.getMCId()));
        tvVipPlateLatterTime.setText(orderBean.getMCName());
        tvVipPlateCard.setText(String.format("售价: %s",orderBean.getMCardPrice()));
        if(orderBean.getMCardNum()>0){
            tvVipPlateContinue.setText(String.format("库存:%s张",orderBean.getMCardNum()));
        }

        if (monthCardEvent != null && monthCardEvent.getOpenMonthType() != MonthCardInfo.OpenMonthType.Continue) {
            monthCardEvent.setItemsBean(orderBean);
        }
        updatePayCharges((int) tvMonthNum.getTag());
    }
}
