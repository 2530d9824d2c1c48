package com.alronor.sanyawallet.ui.mine.safe;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.base.SmsFragment;
import com.alronor.sanyawallet.ui.mine.safe.fragment.ChangePhone2Fragment;

public class ChangePhoneActivity extends BaseActivity implements SmsFragment.OnTokenReceivedListener {


    FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.change_phone);

        // Must be set here before SmsFragment can call onTokenReceived.
        fragmentManager = getSupportFragmentManager();

        SmsFragment smsFragment = new SmsFragment();
        Bundle bundle = new Bundle();
        // The value 4 goes to SmsFragment unchanged under key "type".
        bundle.putInt("type", 4);
        smsFragment.setArguments(bundle);
        // Allows the commit after state is saved, at the cost of losing it on restore.
        // A restored SMS step is kept. The second step keeps no token over a restore, so the flow
        // starts again there.
        if (fragmentManager.findFragmentByTag("smsFragment") == null) {
            fragmentManager.beginTransaction().replace(R.id.rootFrame, smsFragment, "smsFragment").commitAllowingStateLoss();
        }
    }

    @Override
    public void onTokenReceived(String userNo) {
        getTitleText().setText(R.string.bind_phone);
        ChangePhone2Fragment changePhone2Fragment = new ChangePhone2Fragment();
        changePhone2Fragment.setUserNo(userNo);
        fragmentManager.beginTransaction().replace(R.id.rootFrame, changePhone2Fragment, "changePhone2Fragment").commitAllowingStateLoss();
    }
}
