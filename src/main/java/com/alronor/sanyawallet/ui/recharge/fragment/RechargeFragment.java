/*
 * Lets the user pick a recharge amount in yuan from a four-column grid and a pay channel from
 * PayWayActivity, then starts an Alipay or WeChat payment through PaymentHelper with the amount
 * converted to cents. onMoneySelected keeps the amount in money, onActivityResult keeps the chosen
 * channel in payConfig, and onClick reads both when the user submits. The fragment registers with
 * EventBus when its views are built and unregisters in onDestroyView. While registered, each
 * PayResultEvent is posted again as a PayResult2Event that carries the amount, the order number
 * reported by onOrderCreated, and the channel.
 */
package com.alronor.sanyawallet.ui.recharge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PayResult2Event;
import com.alronor.sanyawallet.model.PayResultEvent;
import com.alronor.sanyawallet.model.ReChargeModel;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.recharge.PayWayActivity;
import com.alronor.sanyawallet.ui.recharge.adapter.RechargeMoneyAdapter;
import com.alronor.sanyawallet.util.PaymentHelper;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.model.PayConfigModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeFragment extends BaseFragment implements RechargeMoneyAdapter.OnMoneySelectedListener {

    /**
     * Request code used by both ways of opening the pay-way picker and matched again in
     * onActivityResult.
     */
    static final int REQUEST_PAY_WAY = 0x01;

    @BindView(R.id.gridRecycler)
    RecyclerView gridRecycler;

    /**
     * 支付方式
     */
    @BindView(R.id.payWayTxt)
    TextView payWayTxt;

    /**
     * 确认充值
     */
    @BindView(R.id.submitBtn)
    Button submitBtn;


    /**
     * Eight preset amounts in yuan, shown in grid order.
     */
    List<ReChargeModel> rechargeList;
    RechargeMoneyAdapter moneyAdapter;

    /**
     * Stays null until PayWayActivity returns RESULT_OK; its channel string decides which payment
     * call onClick makes.
     */
    PayConfigModel payConfig;
    /**
     * 充值金额，单位是元
     */
    int money=10;
    /**
     * Filled only when PaymentHelper calls onOrderCreated, so it is null before any order exists;
     * it is sent as it stands in the result event.
     */
    String orderId;//返回的订单号

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    private void initViews() {
        RecyclerViewLayouts viewLayouts = new RecyclerViewLayouts();
        // With 4 columns the eight amounts fill two rows.
        viewLayouts.setupGridLayout(getActivity(), gridRecycler, 4);

        // Each view creation registers once, and the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        rechargeList=new ArrayList<>();
        // Only the first entry is marked selected, which agrees with money starting at 10.
        rechargeList.add(new ReChargeModel(10,true));
        rechargeList.add(new ReChargeModel(20,false));
        rechargeList.add(new ReChargeModel(30,false));
        rechargeList.add(new ReChargeModel(50,false));
        rechargeList.add(new ReChargeModel(100,false));
        rechargeList.add(new ReChargeModel(150,false));
        rechargeList.add(new ReChargeModel(200,false));
        rechargeList.add(new ReChargeModel(300,false));
        moneyAdapter=new RechargeMoneyAdapter(getActivity(),rechargeList);
        moneyAdapter.setOnMoneySelectedListener(this);
        gridRecycler.setAdapter(moneyAdapter);
    }

    @OnClick({R.id.payWayGridLayout,R.id.submitBtn})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.payWayGridLayout:
                Intent intent=new Intent(getActivity(),PayWayActivity.class);
                startActivityForResult(intent,REQUEST_PAY_WAY);
                break;
            case R.id.submitBtn:
                // Zero means no amount is chosen, so submitting stops with a toast.
                if(money==0){
                    ToastUtil.show(getActivity(),getString(R.string.select_recharge_size));
                    return;
                }
                //若已经选择了支付方式,direct pay
                if(null!=payConfig&&payConfig.getPaychannel().equals("alipay")) {
                    PaymentHelper helper = new PaymentHelper();
                    // PaymentHelper takes cents, e.g. 50 yuan becomes 5000.
                    helper.setMoney(getMoneyInCents());
                    helper.setCategory(1);
                    helper.payByAlipay(getActivity(), newTask(), new PaymentHelper.PaymentCallback() {

                        @Override
                        public void onOrderCreated(String orderNo) {
                            orderId=orderNo;
                        }
                    });
                }else if(null!=payConfig&&payConfig.getPaychannel().equals("wxpay")) {
                    PaymentHelper helper = new PaymentHelper();
                    helper.setMoney(getMoneyInCents());
                    helper.setCategory(1);
                    helper.payByWechat(getActivity(), newTask(), new PaymentHelper.PaymentCallback() {

                        @Override
                        public void onOrderCreated(String orderNo) {
                            orderId=orderNo;
                        }
                    });
                }else{
                    // Confirming opens the same picker as tapping the pay-way row, and cancelling
                    // leaves everything as it was.
                    ChoiceDialog.show(getActivity(), getString(R.string.select_pay_way), new ChoiceDialog.PayWayDialogListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(getActivity(), PayWayActivity.class);
                            startActivityForResult(intent, REQUEST_PAY_WAY);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PAY_WAY:
                // A cancelled picker leaves the previous payConfig and its label unchanged.
                if(Activity.RESULT_OK==resultCode) {
                    // The extra key "paycompanyModel" has to match the name PayWayActivity uses
                    // for the chosen config.
                    payConfig=(PayConfigModel)data.getSerializableExtra("paycompanyModel");
                    payWayTxt.setText(payConfig.getPcname());
                }

                break;
        }
    }

    @Override
    public void onMoneySelected(int money) {
        this.money=money;
        // The label always shows whole yuan, e.g. 30 gives "确认充值 30.00元".
        submitBtn.setText("确认充值 "+this.money+".00元");
        AppLogger.getInstance().d("money:%d",money);
    }

    /**
     * Yuan to cents by int multiplication, e.g. 300 gives 30000.
     */
    public int getMoneyInCents(){
        return money*100;
    }

    /**
     * 收到支付结果后，带上金额、订单号和支付方式重新发出
     * @param event
     */
    @Subscribe
    public void onMessageEvent(PayResultEvent event) {
        // Amount, order number and channel are read when the event arrives, not when the payment
        // started.
        PayResult2Event event2 =new PayResult2Event();
        event2.money=getMoneyInCents();
        event2.orderid=orderId;
        // The channel comes from the payConfig chosen before paying.
        event2.paychannel=payConfig.getPaychannel();
        EventBus.getDefault().post(event2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.getInstance().d("RechargeFragment onDestroyView");
        EventBus.getDefault().unregister(this);
    }
}
