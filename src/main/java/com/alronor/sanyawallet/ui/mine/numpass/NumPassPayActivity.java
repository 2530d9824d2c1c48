/*
 * Hosts the pass purchase flow in rootFrame. It starts with a PayConfirmFragment. When a
 * PayResult2Event arrives on the EventBus, it replaces that fragment with a RechargeResultFragment
 * built from the event's amount, channel and order id. Both swaps use commitAllowingStateLoss, so
 * they go ahead even after the activity's state has been saved.
 */
package com.alronor.sanyawallet.ui.mine.numpass;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PayResult2Event;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.numpass.fragment.PayConfirmFragment;
import com.alronor.sanyawallet.ui.recharge.fragment.RechargeResultFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认购票
 */
public class NumPassPayActivity extends BaseActivity {

    /**
     * Kept from onCreate so that the event handler can begin its own transaction.
     */
    FragmentManager fragmentManager;
    RechargeResultFragment resultFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_num_pass_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.confirm_buy);
        // BaseActivity registers this screen on the bus; the result event is handled while it exists.
        fragmentManager = getSupportFragmentManager();
        PayConfirmFragment fragment = new PayConfirmFragment();
        fragmentManager.beginTransaction().replace(R.id.rootFrame, fragment, "payConfirmFragment").commitAllowingStateLoss();
    }

    @Subscribe
    public void onMessageEvent(PayResult2Event event) {
        AppLogger.getInstance().d("onMessageEvent");
        // A new result fragment is built for each event, so a second event replaces the first
        // result screen.
        resultFragment = new RechargeResultFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("money", event.money);
        bundle.putString("paychannel", event.paychannel);
        bundle.putString("orderid", event.orderid);
        resultFragment.setArguments(bundle);
        transaction.replace(R.id.rootFrame, resultFragment, "rechargeResultFragment").commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default bus on destroy, so events stop reaching a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
