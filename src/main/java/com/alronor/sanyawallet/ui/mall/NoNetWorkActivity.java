/*
 * Shows a static no-network screen: a back arrow, a title taken from the "title" intent extra, a
 * placeholder image and a fixed message.
 */
package com.alronor.sanyawallet.ui.mall;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class NoNetWorkActivity extends BaseActivity {
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_message)
    TextView tvMessage;
    private static NoNetWorkActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(getIntent().getStringExtra("title"));
        // Uses the activity's resources to load the no-network image as the background.
        ivDefault.setBackground(instance.getResources().getDrawable(R.mipmap.default_network));
        tvMessage.setText("啊欧，网络变成云朵飞走了，连接后重新打开试试");
    }

    @Override
    protected void onDestroy() {
        // The shared reference is cleared only if it still points to this activity, so a newer
        // instance keeps it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_network;
    }

}
