/*
 * Shows a static invoice help page with no data loading. The confirm button opens the phone dialer
 * with a fixed number filled in, and the back icon closes the screen. Both buttons reach onClick
 * through ButterKnife's binding.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class MyInvoiceActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields and connects both click handlers. Without it, onClick is
        // never called.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_imag, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
            case R.id.btn_sure:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to place the call. This means no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is a fixed literal prefixed with "tel:" to form the dial URI.
                Uri data = Uri.parse("tel:" + "(0000) 12345");
                intent.setData(data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
