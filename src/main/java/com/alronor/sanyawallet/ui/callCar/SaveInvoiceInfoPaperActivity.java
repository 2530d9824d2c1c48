/*
 * A confirmation screen that keeps the invoice id from the "id" extra, unchanged. Its confirm
 * button opens SaveInvoiceInfoElectronActivity with that id and the source "WriteInvoiceActivity",
 * so that screen's back action also returns to CallCarActivity. The back control and the system
 * back both lead to CallCarActivity.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

/**
 * @function:纸质发票信息页面
 */
public class SaveInvoiceInfoPaperActivity extends BaseActivity {

    @BindView(R.id.back_imag)
    TextView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Defaults to 0 when the "id" extra is absent, and it is forwarded unchanged to the detail
     * screen.
     */
    private int invoiceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_invoice_info_paper;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        invoiceId = getIntent().getIntExtra("id", 0);
    }


    @OnClick({R.id.back_imag, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                goBackToCallCar();
                break;
            case R.id.btn_sure:// 跳转到电子发票信息页面
                Intent intent = new Intent(SaveInvoiceInfoPaperActivity.this, SaveInvoiceInfoElectronActivity.class);
                intent.putExtra("id", invoiceId);
                // This source value makes the detail screen label its back control "约车" and return
                // to CallCarActivity.
                intent.putExtra("jumpSorce", "WriteInvoiceActivity");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity before goBackToCallCar launches
        // CallCarActivity.
        super.onBackPressed();
        goBackToCallCar();
    }

    private void goBackToCallCar() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing CallCarActivity and removes the activities
        // above it, after which this one finishes.
        Intent intent1 = new Intent(SaveInvoiceInfoPaperActivity.this, CallCarActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1);
        finish();
    }
}
