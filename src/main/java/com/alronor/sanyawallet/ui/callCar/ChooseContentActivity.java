/*
 * Collects four invoice company details (address, telephone, bank and account) and returns them to
 * the calling activity. One text watcher on all four fields keeps the confirm button gray and
 * unclickable while any field is empty, and green and clickable once all have text. Fields may
 * start filled from a serializable CompanyInfo in the "bean" extra. Confirming joins the four
 * values with "/" into the "content" result extra with RESULT_OK. Going back finishes with no
 * result set.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse;
import com.alronor.sanyawallet.ui.base.BaseActivity;

/**
 * 选择文字的那个类
 */

public class ChooseContentActivity extends BaseActivity {


    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.edit_company_address)
    EditText editCompanyAddress;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.edit_company_telphone)
    EditText editCompanyTelphone;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.edit_bank_info)
    EditText editBankInfo;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.edit_bank_account)
    EditText editBankAccount;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.ll_company_info)
    LinearLayout llCompanyInfo;

    /**
     * One shared instance; it ignores which field changed and rechecks all four every time.
     */
    private ContentTextWatcher contentWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_content;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupInputs, which dereferences the EditText and button
        // fields.
        ButterKnife.bind(this);
        setupInputs();
    }

    private void setupInputs() {
        this.contentWatcher = new ContentTextWatcher();
        editCompanyAddress.addTextChangedListener(contentWatcher);
        editBankAccount.addTextChangedListener(contentWatcher);
        editBankInfo.addTextChangedListener(contentWatcher);
        editCompanyTelphone.addTextChangedListener(contentWatcher);

        // Prefilled after the watchers are attached, so each setText runs the check and the button
        // state matches the loaded values. Without a "bean" extra the check is run once directly
        // so the button starts in the state matching the empty fields.
        InvoiceTitleResponse.CompanyInfo companyInfo = (InvoiceTitleResponse.CompanyInfo) getIntent().getSerializableExtra("bean");
        if(companyInfo != null){
            editCompanyAddress.setText(companyInfo.getCompanyaddress());
            editBankAccount.setText(companyInfo.getAccountnumber());
            editBankInfo.setText(companyInfo.getBank());
            editCompanyTelphone.setText(companyInfo.getTelePhone());
        } else {
            contentWatcher.afterTextChanged(null);
        }
    }

    @OnClick({R.id.back_imag, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
            // Back finishes without calling setResult, so the caller receives the activity's
            // default canceled result.
            finish();
                break;
            case R.id.btn_sure:{
                // Fields are read at click time, so the result holds current edits, not the values
                // passed in.
                StringBuffer stringBuffer = new StringBuffer();
                String address = editCompanyAddress.getText().toString();
                String phone = editCompanyTelphone.getText().toString();
                String bank = editBankInfo.getText().toString();
                String account = editBankAccount.getText().toString();

                // Order is address, phone, bank, account, which differs from the order the fields
                // are read above; for example "Road 1", "123", "Bank B", "6222" gives "Road
                // 1/123/Bank B/6222".
                String contnet = stringBuffer.append(address).append("/").append(phone).append("/").append(bank).append("/").append(account).toString();
                Intent intent = new Intent();
                intent.putExtra("content",contnet);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

        }
    }

    /**
     * input变化监听器
     */
    class ContentTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String address = editCompanyAddress.getText().toString();
            String account = editBankAccount.getText().toString();
            String bankinfo = editBankInfo.getText().toString();
            String phone = editCompanyTelphone.getText().toString();

            // TextUtils.isEmpty treats only null or zero length as empty, so a field holding just
            // spaces passes the check.
            if(TextUtils.isEmpty(address) || TextUtils.isEmpty(account) || TextUtils.isEmpty(bankinfo) || TextUtils.isEmpty(phone)){
                // The gray background is paired with setClickable(false), so taps do nothing until
                // all four fields have text.
                btnSure.setBackground(getResources().getDrawable(R.drawable.shape_gray_8));
                btnSure.setClickable(false);
            }else{
                btnSure.setBackground(getResources().getDrawable(R.drawable.shape_green_8));
                btnSure.setClickable(true);
            }

        }
    }
}
