/*
 * Lets the user create a new invoice mailing address or edit an existing one and sends it to the
 * server. The integer "type" extra is compared with InvoiceMailingInfoActivity's request codes to
 * choose the mode. In edit mode the passed bean fills the four fields and later supplies the
 * record id. One shared AddressTextWatcher watches all four fields and enables the confirm button
 * only while every field has text. submit then posts a setInvoiceMailingInfo request and returns
 * RESULT_OK on code "0".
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.AddressListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.MailingAddressResponseBean;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加或编辑邮寄地址
 */
public class AddOrEditInvoiceMailingInfoAddressActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.edit_detail_address)
    EditText editDetailAddress;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.edit_telphone)
    EditText editTelphone;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv5)
    TextView tv5;

    /**
     * Holds InvoiceMailingInfoActivity.REQUEST_CODE_ADD or REQUEST_CODE_EDIT. It falls back to 0
     * when the extra is absent, and then neither branch in initView or submit runs.
     */
    private int mode;
    /**
     * One instance serves all four fields, because afterTextChanged re-reads every field whichever
     * one changed.
     */
    private AddressTextWatcher addressWatcher;
    private MailingAddressResponseBean.MailingAddress mailingBean;

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_edit_invoice_mailinginfo_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        addressWatcher = new AddressTextWatcher();
        // The watchers are attached before the fields are filled, so each setText in edit mode
        // runs the check and a complete stored address enables the button.
        editArea.addTextChangedListener(addressWatcher);
        editDetailAddress.addTextChangedListener(addressWatcher);
        editName.addTextChangedListener(addressWatcher);
        editTelphone.addTextChangedListener(addressWatcher);
        mode = intent.getIntExtra("type", 0);
        if (mode == InvoiceMailingInfoActivity.REQUEST_CODE_ADD) {
            tvTitle.setText("新建地址");
        } else if (mode == InvoiceMailingInfoActivity.REQUEST_CODE_EDIT) {
            tvTitle.setText("修改地址");
            // Only read in edit mode. It fills the form here and gives submit the id of the record
            // to update.
            mailingBean = (MailingAddressResponseBean.MailingAddress) intent.getSerializableExtra("bean");
            editArea.setText(mailingBean.getMailingArea());
            editDetailAddress.setText(mailingBean.getMailingAddress());
            editName.setText(mailingBean.getMailingName());
            editTelphone.setText(mailingBean.getMailingPhone());
        }

    }

    @OnClick({R.id.back_imag, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
            case R.id.btn_sure:
                submit();
                break;
        }
    }

    /**
     * Sends the fields exactly as typed, with no checks of its own; the empty-field gate lives in
     * AddressTextWatcher.
     */
    private void submit() {
        String token = CallCarPrefs.getString(AddOrEditInvoiceMailingInfoAddressActivity.this, "token");
        AddressListResponse request = new AddressListResponse();
        AddressListResponse.Address data = new AddressListResponse.Address();
        List<AddressListResponse.Address> list = new ArrayList<>();
        data.setToken(token);
        data.setMailingAddress(editDetailAddress.getText().toString());
        data.setMailingArea(editArea.getText().toString());
        data.setMailingName(editName.getText().toString());
        data.setMailingPhone(editTelphone.getText().toString());
        // Id 0 asks the server to create an address; edit mode sends the stored id so that record
        // is overwritten.
        if (mode == InvoiceMailingInfoActivity.REQUEST_CODE_EDIT) {
            data.setId(mailingBean.getId());
        } else if (mode == InvoiceMailingInfoActivity.REQUEST_CODE_ADD) {
            data.setId(0);
        }
        list.add(data);
        request.setData(list);
        request.setDatatype("setInvoiceMailingInfo");
        request.setOp("setdata");
        LoadingDialog.show(AddOrEditInvoiceMailingInfoAddressActivity.this);
        CallCarApi.setInvoiceMailingInfo(request, new OnSuccessFaultCallback<CommonResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LoadingDialog.dismiss(AddOrEditInvoiceMailingInfoAddressActivity.this);
                // Only code "0" closes the screen; any other code just dismisses the loading
                // dialog and keeps the form open.
                if (((CommonResponse) response).getCode().equals("0")) {
                    if (mode == InvoiceMailingInfoActivity.REQUEST_CODE_EDIT) {
                        ToastUtil.show(AddOrEditInvoiceMailingInfoAddressActivity.this, "修改成功", Toast.LENGTH_LONG);
                    } else if (mode == InvoiceMailingInfoActivity.REQUEST_CODE_ADD) {
                        ToastUtil.show(AddOrEditInvoiceMailingInfoAddressActivity.this, "新增成功", Toast.LENGTH_LONG);
                    }
                    // RESULT_OK carries no data intent; the caller only learns that a save
                    // happened.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss(AddOrEditInvoiceMailingInfoAddressActivity.this);
                ToastUtil.show(AddOrEditInvoiceMailingInfoAddressActivity.this, message, Toast.LENGTH_LONG);
            }
        }));
    }
    /**
     * Keeps the confirm button's look and clickability in step with whether all four fields have
     * text.
     */
    class AddressTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = editName.getText().toString();
            String area = editArea.getText().toString();
            String address = editDetailAddress.getText().toString();
            String phone = editTelphone.getText().toString();
            // Any single empty field disables the button. Example: name, area and phone filled but
            // detailed address empty gives the gray style and a button that ignores taps.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(area) || TextUtils.isEmpty(address) || TextUtils.isEmpty(phone)) {
                btnSure.setBackground(getResources().getDrawable(R.drawable.shape_gray_8));
                btnSure.setClickable(false);
            } else {
                btnSure.setBackground(getResources().getDrawable(R.drawable.shape_green_8));
                btnSure.setClickable(true);
            }
        }
    }
}
