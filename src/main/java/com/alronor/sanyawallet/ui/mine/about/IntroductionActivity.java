/*
 * Screen that shows an introduction text view: when created it binds contentTxt through
 * ButterKnife, reads the current user from UserManager into a field, and sets the title's left
 * button to an icon string.
 */
package com.alronor.sanyawallet.ui.mine.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class IntroductionActivity extends BaseActivity{
    UserModel user;
    @BindView(R.id.contentTxt)
    TextView contentTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through IntroductionActivity_ViewBinding, which looks contentTxt up from
        // the window's decor view and throws if the layout lacks it.
        ButterKnife.bind(this);
        user = new UserManager().getUser();
        getLeftButton().setText(R.string.icon_zuojiantou);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduction;
    }
}
