/*
 * Shows the monthly-card binding screen, which binds three text views and a send-verify button,
 * then sets only the title and back-arrow icon. It creates no presenter and attaches no listeners,
 * so it renders the layout's static content.
 */
package com.alronor.sanyawallet.ui.parking;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class BindCardActivity extends BaseActivity {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.btn_send_verify)
    Button btnSendVerify;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate so the views can be found.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        getTitleText().setText("绑定月卡");
        getLeftButton().setText(R.string.icon_zuojiantou);
    }
}
