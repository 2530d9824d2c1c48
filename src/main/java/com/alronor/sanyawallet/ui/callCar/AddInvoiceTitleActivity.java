/*
 * Lets the user create a new invoice title or edit an existing one, then saves it to the server.
 * initView reads the "type" extra ("add" or "edit"). In add mode a radio group switches between
 * personal and company; in edit mode the kind is fixed by the passed bean and loadTitle fetches
 * the full record to fill the form. The isCompany flag is set by either path and is read by
 * submit, which checks the input, sends a setInvoiceTitle request and returns RESULT_OK to the
 * caller when the server reports code "0".
 */
package com.alronor.sanyawallet.ui.callCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.OrderPayRequest;
import com.alronor.sanyawallet.network.bean.request.ServiceRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse2;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增发票抬头
 */
public class AddInvoiceTitleActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ll_tax_number)
    LinearLayout llTaxNumber;
    @BindView(R.id.ll_company_info)
    LinearLayout llCompanyInfo;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.edit_title_name)
    EditText editTitleName;
    @BindView(R.id.edit_tax)
    EditText editTax;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_company_address)
    EditText editCompanyAddress;
    @BindView(R.id.edit_company_telphone)
    EditText editCompanyTelphone;
    @BindView(R.id.edit_bank_info)
    EditText editBankInfo;
    @BindView(R.id.edit_bank_account)
    EditText editBankAccount;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.rb_edit)
    RadioButton rbEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Mode string taken from the "type" extra. It is compared again in submit and in its callback
     * to pick the record id and the success toast, so it must stay "add" or "edit" for those
     * branches to run.
     */
    private String type;
    /**
     * Only read in edit mode, where it supplies the record id and the personal/company type code
     * ("0" or "1").
     */
    private InvoiceTitleResponse2.InvoiceTitle titleBean;
    /**
     * Decides whether a tax number is required and whether type "1" or "0" is sent. It starts
     * false and changes only through the radio listener (add) or the bean's type (edit).
     */
    private boolean isCompany;

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_invoice_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        titleBean = (InvoiceTitleResponse2.InvoiceTitle) intent.getSerializableExtra("bean");
        // Add mode: the user picks the kind, so the radio group is shown and the single
        // fixed-label button rbEdit is hidden.
        if (type.equals("add")) {
            tvTitle.setText("新增发票抬头");
            rbEdit.setVisibility(View.GONE);
            rg.setVisibility(View.VISIBLE);
            // Fires only when the checked button changes, so the panels stay as the layout defines
            // them until the user picks one.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_personal:
                            llTaxNumber.setVisibility(View.GONE);
                            llCompanyInfo.setVisibility(View.GONE);
                            isCompany = false;
                            break;
                        case R.id.rb_company:
                            llTaxNumber.setVisibility(View.VISIBLE);
                            llCompanyInfo.setVisibility(View.VISIBLE);
                            isCompany = true;
                            break;
                    }
                }
            });
        } else if (type.equals("edit")) {
            tvTitle.setText("修改发票抬头");
            rbEdit.setVisibility(View.VISIBLE);
            rg.setVisibility(View.GONE);
            // Type codes: "0" is personal, "1" is company. Any other code matches neither case and
            // leaves isCompany false and the panels as the layout defines them.
            switch (titleBean.getType()) {
                case "0":
                    rbEdit.setText("个人");
                    llTaxNumber.setVisibility(View.GONE);
                    llCompanyInfo.setVisibility(View.GONE);
                    isCompany = false;
                    break;
                case "1":
                    rbEdit.setText("企业单位");
                    llTaxNumber.setVisibility(View.VISIBLE);
                    llCompanyInfo.setVisibility(View.VISIBLE);
                    isCompany = true;
                    break;
            }
            // Runs after the panels are set, so the company fields it may fill are already visible
            // for company titles.
            loadTitle();
        }
    }

    /**
     * Builds a single-item getdata request holding the token and the bean's id, and shows a
     * loading dialog that both callbacks dismiss.
     */
    private void loadTitle() {
        String token = CallCarPrefs.getString(AddInvoiceTitleActivity.this, "token");
        ServiceRequest request = new ServiceRequest();
        ServiceRequest.ServiceRequestData data = new ServiceRequest.ServiceRequestData();
        List<ServiceRequest.ServiceRequestData> list = new ArrayList<>();
        data.setId(titleBean.getId() + "");
        data.setToken(token);
        list.add(data);
        request.setData(list);
        request.setDatatype("getInvoiceTitleById");
        request.setOp("getdata");

        LoadingDialog.show(AddInvoiceTitleActivity.this);
        CallCarApi.getInvoiceTitleById(request, new OnSuccessFaultCallback<InvoiceTitleResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LoadingDialog.dismiss(AddInvoiceTitleActivity.this);
                // Only the first entry of the returned list is used.
                InvoiceTitleResponse.CompanyInfo info = ((InvoiceTitleResponse) response).getData().get(0);
                editTitleName.setText(info.getName());
                editPhone.setText(info.getPhonenumber());
                // The server sends isdefault as 0 or 1; any other value leaves the switch in its
                // current state.
                switch (info.getIsdefault()) {
                    case 0:
                        switchBtn.setChecked(false);
                        break;
                    case 1:
                        switchBtn.setChecked(true);
                        break;
                }
                // Company fields are filled only for type "1", so a personal record leaves them
                // empty.
                if (info.getType().equals("1")) {
                    editTax.setText(info.getTax());
                    editCompanyAddress.setText(info.getCompanyaddress());
                    editCompanyTelphone.setText(info.getTelePhone());
                    editBankInfo.setText(info.getBank());
                    editBankAccount.setText(info.getAccountnumber());
                }

            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss(AddInvoiceTitleActivity.this);
                ToastUtil.show(AddInvoiceTitleActivity.this, message, Toast.LENGTH_LONG);
            }
        }));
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
     * Reads every field, checks them in a fixed order, then sends one setdata request that either
     * adds or updates.
     */
    private void submit() {
        String token = CallCarPrefs.getString(AddInvoiceTitleActivity.this, "token");
        String  phone = editPhone.getText().toString();
        String titleName = editTitleName.getText().toString();
        String tax = editTax.getText().toString();
        String companyAddress = editCompanyAddress.getText().toString();
        String companyTelphone = editCompanyTelphone.getText().toString();
        String bankInfo = editBankInfo.getText().toString();
        String bankAccount = editBankAccount.getText().toString();
        boolean isDefault = switchBtn.isChecked();
        // Only the first failed rule is reported. Example: an empty name with a 10-character phone
        // shows only the name message.
        if (TextUtils.isEmpty(titleName)) {
            ToastUtil.show(AddInvoiceTitleActivity.this, "请填写抬头名称", Toast.LENGTH_LONG);
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(AddInvoiceTitleActivity.this, "请填写手机号码", Toast.LENGTH_LONG);
            return;
        }else if(phone.length() != 11){
            ToastUtil.show(AddInvoiceTitleActivity.this, "请输入11位数的手机号码", Toast.LENGTH_LONG);
            return;
        }else if (isCompany && TextUtils.isEmpty(tax)) {
            ToastUtil.show(AddInvoiceTitleActivity.this, "请填写税号", Toast.LENGTH_LONG);
            return;
        }

        OrderPayRequest request = new OrderPayRequest();
        OrderPayRequest.OrderPayItem item = new OrderPayRequest.OrderPayItem();
        List<OrderPayRequest.OrderPayItem> list = new ArrayList<>();
        item.setToken(token);
        // Id 0 asks the server to create a record; edit mode sends the existing id so that record
        // is updated.
        if (type.equals("add")){
            item.setId(0);
        }else if (type.equals("edit")){
            item.setId(titleBean.getId());
        }
        if (isCompany){
            item.setType("1");
        }else {
            item.setType("0");
        }
        item.setName(titleName);
        item.setPhonenumber(phone);
        if (isDefault){
            item.setIsdefault(1);
        }else {
            item.setIsdefault(0);
        }
        // Company fields are always sent. For a personal title they hold whatever the hidden
        // fields contain, which is usually empty.
        item.setTax(tax);
        item.setCompanyaddress(companyAddress);
        item.setTelePhone(companyTelphone);
        item.setAccountnumber(bankAccount);
        item.setBank(bankInfo);
        list.add(item);
        request.setData(list);
        request.setDatatype("setInvoiceTitle");
        request.setOp("setdata");

        LoadingDialog.show(AddInvoiceTitleActivity.this);
        CallCarApi.setInvoiceTitle(request, new OnSuccessFaultCallback<CommonResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LoadingDialog.dismiss(AddInvoiceTitleActivity.this);
                // Code "0" means saved. The result intent carries "success" = true so the calling
                // screen can refresh its list.
                if (((CommonResponse) response).getCode().equals("0")){
                    if (type.equals("add")){
                        ToastUtil.show(AddInvoiceTitleActivity.this, "新增成功", Toast.LENGTH_LONG);
                    }else if (type.equals("edit")){
                        ToastUtil.show(AddInvoiceTitleActivity.this, "编辑成功", Toast.LENGTH_LONG);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("success",true);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else {
                    // Any other code keeps the form open so the user can retry.
                    ToastUtil.show(AddInvoiceTitleActivity.this, "新增失败", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss(AddInvoiceTitleActivity.this);
                ToastUtil.show(AddInvoiceTitleActivity.this, message, Toast.LENGTH_LONG);
            }
        }));
    }
}
