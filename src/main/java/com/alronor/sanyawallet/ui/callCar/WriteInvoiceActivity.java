/*
 * Collects invoice details for a set of orders passed in through the intent (a display amount and
 * an order id list) and submits them to the server. Views are bound, then a radio listener and one
 * shared text watcher recompute whether the confirm button is enabled, and the user's default
 * invoice title is fetched to prefill the form. Three child screens return a chosen title, the
 * company content string and a mailing address through onActivityResult, and the companyInfo and
 * mailingInfo fields carry these between screens. Confirm opens a bottom popup summarising the
 * entries, whose own confirm builds and posts the request and, on code "0", opens a result screen
 * chosen by invoice type.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.alronor.sanyawallet.network.bean.request.AddressQueryRequest;
import com.alronor.sanyawallet.network.bean.request.InvoiceSubmitRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.IdListResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.MailingAddressResponseBean;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.widget.wheel.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 填写发票信息
 */

public class WriteInvoiceActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.edit_title_name)
    EditText editTitleName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.edit_tax)
    EditText editTax;
    @BindView(R.id.tv_choose_content)
    TextView tvChooseContent;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_accept_address)
    TextView tvAcceptAddress;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_company_info)
    LinearLayout llCompanyInfo;
    @BindView(R.id.ll_tax_number)
    LinearLayout llTaxNumber;
    @BindView(R.id.ll_accept_address)
    LinearLayout llAcceptAddress;
    /**
     * One watcher instance is attached to five fields, so an edit to any of them reruns
     * updateSubmitButton.
     */
    private InvoiceTextWatcher textWatcher;
    @BindView(R.id.ll_choose_content)
    LinearLayout llChooseContent;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    /**
     * Created lazily on the first confirm and then reused; popupView keeps its inflated layout so
     * each showing can refresh the summary texts.
     */
    private PopupWindow confirmPopup;
    private View popupView;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv_coast)
    TextView tvCoast;
    @BindView(R.id.ll_fast_type)
    LinearLayout llFastType;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_choose_invoice_title)
    TextView tvChooseInvoiceTitle;
    /**
     * Replaced in initViews by the intent's list, which submitInvoice sends unchanged as the order
     * list.
     */
    private ArrayList<String> orderList=new ArrayList<>();

    /**
     * These codes tell the three child screens apart in onActivityResult.
     */
    public static int REQUEST_CODE_TITLE = 1000;
    public static int REQUEST_CODE_CONTENT = 1001;
    public static int REQUEST_CODE_MAILING = 1002;

    /**
     * Starts as an empty object so the content click and submit can read it before any title
     * arrives; it is then replaced by the server default or a chosen title, and its four contact
     * parts are overwritten when edited content returns.
     */
    private InvoiceTitleResponse.CompanyInfo companyInfo = new InvoiceTitleResponse.CompanyInfo();
    /**
     * Set only when the mailing screen returns OK; submitInvoice reads it for paper invoices.
     */
    private MailingAddressResponseBean.MailingAddress mailingInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_invoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, because the listeners are attached to the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        // The money string is shown as is and later sent as the amount, so its format is whatever
        // the caller passed.
        String money = intent.getStringExtra("money");
        orderList = intent.getStringArrayListExtra("orderList");
        tvInvoiceMoney.setText(money);
        textWatcher = new InvoiceTextWatcher();
        // Company titles need a tax number and company content, so switching type shows or hides
        // those rows and rechecks the button; personal hides them again.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_personal:
                        llTaxNumber.setVisibility(View.GONE);
                        llChooseContent.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        updateSubmitButton();
                        break;
                    case R.id.rb_company:
                        llTaxNumber.setVisibility(View.VISIBLE);
                        llChooseContent.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        updateSubmitButton();
                        break;
                }
            }
        });
        editTitleName.addTextChangedListener(textWatcher);
        editPhone.addTextChangedListener(textWatcher);
        editEmail.addTextChangedListener(textWatcher);
        editTax.addTextChangedListener(textWatcher);
        // tvAcceptAddress is a TextView, but watching it means setting the mailing text in
        // onActivityResult also refreshes the button.
        tvAcceptAddress.addTextChangedListener(textWatcher);
        // Runs last so the listeners already exist; filling fields from the response fires them
        // and updates the button.
        loadInvoiceTitle();
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    /**
     * 加载公司名称 详细信息
     */
    private void loadInvoiceTitle() {
        // The request wraps a single token parameter in a list, and the datatype and op strings
        // select the server operation.
        String token = CallCarPrefs.getString(this, "token");
        AddressQueryRequest queryRequest = new AddressQueryRequest();
        List<AddressQueryRequest.AddressQueryParam> list = new ArrayList<>();
        AddressQueryRequest.AddressQueryParam queryParam = new AddressQueryRequest.AddressQueryParam();
        queryParam.setToken(token);
        list.add(queryParam);
        queryRequest.setData(list);
        queryRequest.setDatatype("getInvoiceDefaultTitle");
        queryRequest.setOp("getdata");
        // The loading dialog is shown before the call and dismissed in both callbacks.
        LoadingDialog.show(this);
        CallCarApi.getInvoiceDefaultTitle(queryRequest, new OnSuccessFaultCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialog.dismiss(WriteInvoiceActivity.this);
                InvoiceTitleResponse invoiceTitleResponse = (InvoiceTitleResponse) data;
                // A missing or empty list leaves the form blank and companyInfo as the empty
                // object.
                if (invoiceTitleResponse.getData() == null || invoiceTitleResponse.getData().size() == 0) {
                    return;
                }
                // Only the first returned title is used as the default.
                companyInfo = invoiceTitleResponse.getData().get(0);
                fillCompanyInfo(companyInfo);
            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss(WriteInvoiceActivity.this);
                ToastUtil.show(WriteInvoiceActivity.this, message, Toast.LENGTH_LONG);
            }
        }));
    }

    @OnClick({R.id.back_imag, R.id.tv_choose_invoice_title, R.id.tv_choose_content,
            R.id.tv_invoice_type, R.id.tv_accept_address, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
            case R.id.tv_choose_invoice_title:
                startActivityForResult(new Intent(this, ChooseInvoiceTitleActivity.class), REQUEST_CODE_TITLE);
                break;
            case R.id.tv_choose_content:
                // The content text is non-empty only after fillCompanyInfo or a content result set
                // it; then the current four parts go to ChooseContentActivity as "bean" for
                // prefilling, otherwise it opens with no extra.
                String content = tvChooseContent.getText().toString();
                Intent intent = new Intent(this, ChooseContentActivity.class);
                if (!TextUtils.isEmpty(content)) {
                    InvoiceTitleResponse.CompanyInfo companyInfo = new InvoiceTitleResponse.CompanyInfo();
                    // The values are copied from the kept company info, which holds the address,
                    // phone, bank and account shown in the content text, empty parts included.
                    InvoiceTitleResponse.CompanyInfo current = WriteInvoiceActivity.this.companyInfo;
                    companyInfo.setCompanyaddress(current.getCompanyaddress());
                    companyInfo.setTelePhone(current.getTelePhone());
                    companyInfo.setBank(current.getBank());
                    companyInfo.setAccountnumber(current.getAccountnumber());
                    intent.putExtra("bean", companyInfo);
                }
                startActivityForResult(intent, REQUEST_CODE_CONTENT);
                break;
            case R.id.tv_invoice_type:
                showInvoiceTypePicker();
                break;
            case R.id.tv_accept_address:
                startActivityForResult(new Intent(this, InvoiceMailingInfoActivity.class), REQUEST_CODE_MAILING);
                break;
            case R.id.btn_sure:   //确认后提交给服务器
                // Clickability set by updateSubmitButton is what keeps this from running while
                // required fields are empty.
                showConfirmPopup();
                break;
        }

    }

    //invoice text change  更新提交按钮状态
    public void updateSubmitButton() {
        //所有EditText的 Text
        String invoiceTitle = editTitleName.getText().toString();
        // Electronic invoices need title and phone, paper ones also need the mailing text, and
        // company type adds the tax number to either; email is never required. If the type text
        // matches neither option, no case runs and the button keeps its previous state. Example:
        // company, electronic, title "A", phone "1", empty tax gives a gray, unclickable button.
        String telePhone = editPhone.getText().toString();
        String email = editEmail.getText().toString();
        String invoiceType = tvInvoiceType.getText().toString();
        String maillingInfo = tvAcceptAddress.getText().toString();
        String taxNumber = editTax.getText().toString();
        boolean isSelecPersonal = rbPersonal.isChecked();
        if (isSelecPersonal) {
            switch (invoiceType) {
                case "电子发票":
                    if (!TextUtils.isEmpty(invoiceTitle) && !TextUtils.isEmpty(telePhone)) {
                        // Green background with clickable true marks a submittable form; gray with
                        // clickable false marks an incomplete one.
                        btnSure.setBackground(getResources().getDrawable(R.drawable.shape_green_8));
                        btnSure.setClickable(true);
                    } else {
                        btnSure.setBackground(getResources().getDrawable(R.drawable.shape_gray_8));
                        btnSure.setClickable(false);
                    }
                    break;
                case "纸质发票（邮费自付）":
                    if (!TextUtils.isEmpty(invoiceTitle) && !TextUtils.isEmpty(telePhone) && !TextUtils.isEmpty(maillingInfo)) {
                        btnSure.setBackground(getResources().getDrawable(R.drawable.shape_green_8));
                        btnSure.setClickable(true);
                    } else {
                        btnSure.setBackground(getResources().getDrawable(R.drawable.shape_gray_8));
                        btnSure.setClickable(false);
                    }
                    break;
            }
        }
        // A RadioGroup allows at most one checked button, so at most one of the two blocks acts;
        // with neither checked nothing changes.
        boolean isSelecCompanny = rbCompany.isChecked();
        if (isSelecCompanny) {
            switch (invoiceType) {
                case "电子发票":
                    if (!TextUtils.isEmpty(invoiceTitle) && !TextUtils.isEmpty(telePhone) && !TextUtils.isEmpty(taxNumber)) {
                        btnSure.setBackground(getResources().getDrawable(R.drawable.shape_green_8));
                        btnSure.setClickable(true);
                    } else {
                        btnSure.setBackground(getResources().getDrawable(R.drawable.shape_gray_8));
                        btnSure.setClickable(false);
                    }
                    break;
                case "纸质发票（邮费自付）":
                    if (!TextUtils.isEmpty(invoiceTitle) && !TextUtils.isEmpty(telePhone) && !TextUtils.isEmpty(maillingInfo) && !TextUtils.isEmpty(taxNumber)) {
                        btnSure.setBackground(getResources().getDrawable(R.drawable.shape_green_8));
                        btnSure.setClickable(true);
                    } else {
                        btnSure.setBackground(getResources().getDrawable(R.drawable.shape_gray_8));
                        btnSure.setClickable(false);
                    }
                    break;
            }
        }
    }
    //供选择发票抬头 选中设置默认发票抬头后 填充数据
    public void fillCompanyInfo(InvoiceTitleResponse.CompanyInfo info) {
        // Title and phone are filled for both types; the radio check below then fires the listener
        // that shows or hides the company rows.
        editTitleName.setText(info.getName());
        editPhone.setText(info.getPhonenumber());
        // Type "0" is personal, matching the value submitInvoice sends; any other value is treated
        // as company.
        if (info.getType().equals("0")) {
            rg.check(R.id.rb_personal);
        } else {
            rg.check(R.id.rb_company);
            editTax.setText(info.getTax());
            // Non-empty parts are joined with "/" and the trailing slash is dropped; for address
            // "X", empty phone, bank "B", account "9" the text is "X/B/9".
            StringBuffer sb=new StringBuffer();
            if(!TextUtils.isEmpty(info.getCompanyaddress())){
                sb.append(info.getCompanyaddress());
                sb.append("/");
            }
            if(!TextUtils.isEmpty(info.getTelePhone())){
                sb.append(info.getTelePhone());
                sb.append("/");
            }
            if(!TextUtils.isEmpty(info.getBank())){
                sb.append(info.getBank());
                sb.append("/");
            }
            if(!TextUtils.isEmpty(info.getAccountnumber())){
                sb.append(info.getAccountnumber());
                sb.append("/");
            }
            // When all four parts are empty the content text is left as it was rather than
            // cleared.
            if(sb.length()!=0){
                sb.deleteCharAt(sb.length()-1);
                tvChooseContent.setText(sb.toString());
            }
        }
    }

    private void showInvoiceTypePicker() {
        // The list order fixes indices 0 and 1, used both for preselection and for looking up the
        // chosen item.
        final List<String> list = new ArrayList<>();
        list.add("电子发票");
        list.add("纸质发票（邮费自付）");
        final WheelPicker picker = new WheelPicker<String>(this, list);
        // Scrolls the wheel to the type already shown so reopening starts on the current choice.
        if (tvInvoiceType.getText().toString().equals("电子发票")) {   //根据选中的发票类型  滚动到相应的项目
            picker.setSelectedIndex(0);
        } else if (tvInvoiceType.getText().toString().equals("纸质发票（邮费自付）")) {
            picker.setSelectedIndex(1);
        }
        picker.setCanceledOnTouchOutside(true);
        int color = getResources().getColor(R.color.windowBackground);
        picker.setBackgroundColor(color);
        picker.setSubmitTextColor(getResources().getColor(R.color.orange));
        picker.setTopLineColor(0xFFBBBBBB);
        picker.setCancelTextColor(getResources().getColor(R.color.textDefualt3));
        picker.setSelectedTextColor(0xFF333333);
        picker.setDividerColor(0xFFBBBBBB);
        picker.setCycleEnabled(false);
        picker.setLineSpaceMultiplier(2.2f);
        picker.setTextSize(15);
        picker.setTitleText("选择发票类型");
        picker.setSubmitText("确定");
        picker.setContentPadding(10, 8);
        picker.setIndicatorVisible(true);
        picker.show();
        //添加完成按钮的监听
        picker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.onSubmit();
                picker.dismiss();
            }
        });
        //添加选中项的监听
        picker.setOnWheelItemSelectedListener(new WheelPicker.OnWheelItemSelectedListener() {

            @Override
            public void onWheelItemSelected(int position, Object item) {
                // The label is taken from the local list by position; the item argument is not
                // used.
                String selectedString = list.get(position);
                tvInvoiceType.setText(selectedString);
                // Electronic shows the email row and hides address and delivery rows; paper does
                // the reverse, matching the fields the button check requires.
                if (selectedString.equals("电子发票")) {
                    llEmail.setVisibility(View.VISIBLE);
                    llAcceptAddress.setVisibility(View.GONE);
                    llFastType.setVisibility(View.GONE);
                } else if (selectedString.equals("纸质发票（邮费自付）")) {
                    llEmail.setVisibility(View.GONE);
                    llAcceptAddress.setVisibility(View.VISIBLE);
                    llFastType.setVisibility(View.VISIBLE);
                }
                //invoice type change
                updateSubmitButton();
            }
        });
    }

    private void showConfirmPopup() {
        // Built only once; later calls reuse the window and view and only refresh contents.
        if (confirmPopup == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.popup_check_invoice_info, null);
            confirmPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmPopup.setFocusable(true);
            // Giving the popup a background lets outside touches dismiss it together with the
            // outside-touchable flag.
            confirmPopup.setBackgroundDrawable(new BitmapDrawable());
            confirmPopup.setOutsideTouchable(true);
            confirmPopup.setTouchable(true);
            // Dismissal by any route restores the full window alpha that the showing step dimmed.
            confirmPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
        // Views are looked up on every showing; the local tvInvoiceType hides the field of the
        // same name, which is why the field is reached through this below.
        TextView cancelTv = popupView.findViewById(R.id.tv_cancel);
        TextView sureTv = popupView.findViewById(R.id.tv_sure);
        TextView tvInvoiceTitle = popupView.findViewById(R.id.tv_invoice_title);
        TextView tvTax = popupView.findViewById(R.id.tv_tax);
        TextView tvInvoiceType = popupView.findViewById(R.id.tv_invoice_type);
        TextView tvEmail = popupView.findViewById(R.id.tv_email);
        TextView tvPhone = popupView.findViewById(R.id.tv_phone);
        TextView tvAddress = popupView.findViewById(R.id.tv_accept_address);
        LinearLayout llEmail1 = popupView.findViewById(R.id.ll_email);
        LinearLayout ll_tax = popupView.findViewById(R.id.ll_tax);
        LinearLayout ll_address = popupView.findViewById(R.id.ll_address);
        LinearLayout llCoast = popupView.findViewById(R.id.ll_coast);
        tvInvoiceTitle.setText(editTitleName.getText().toString());
        tvPhone.setText(editPhone.getText().toString());
        boolean isSelecCompanny = rbCompany.isChecked();
        boolean isSelecPersonal = rbPersonal.isChecked();
        // The tax row appears only for company titles, with the current tax text.
        if (isSelecCompanny) {
            ll_tax.setVisibility(View.VISIBLE);
            tvTax.setText(editTax.getText().toString());
        }
        if (isSelecPersonal) {
            ll_tax.setVisibility(View.GONE);
        }
        String type = this.tvInvoiceType.getText().toString();
        // Matching uses contains, and the summary shows the short label without the postage note.
        if (type.contains("电子发票")) {
            tvInvoiceType.setText("电子发票");
            llEmail1.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
            llCoast.setVisibility(View.GONE);
            tvEmail.setText(editEmail.getText().toString());
        } else if (type.contains("纸质发票")) {
            tvInvoiceType.setText("纸质发票");
            llEmail1.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
            llCoast.setVisibility(View.VISIBLE);
            tvAddress.setText(tvAcceptAddress.getText().toString());
        }
        // Both listeners are set again on each showing, replacing the previous ones.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmPopup != null) {
                    confirmPopup.dismiss();
                }
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open during submission; only a successful response dismisses it.
                submitInvoice();
            }
        });
        // The window is dimmed just before showing; the dismiss listener undoes it.
        setWindowAlpha(0.5f);
        confirmPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setWindowAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 1.0 is opaque and 0.5 dims it behind the
        // popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void submitInvoice() {
        // The time is formatted in the device's default zone as date and time joined by 'T', with
        // no zone suffix.
        java.text.SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String times = format.format(new Date());
        String token = CallCarPrefs.getString(this, "token");
        InvoiceSubmitRequest submitRequest = new InvoiceSubmitRequest();
        InvoiceSubmitRequest.InvoiceSubmitItem item = new InvoiceSubmitRequest.InvoiceSubmitItem();
        List<InvoiceSubmitRequest.InvoiceSubmitItem> list = new ArrayList<>();
        item.setToken(token);
        // Id 0 is sent for each new submission.
        item.setId(0);
        item.setName(editTitleName.getText().toString());
        item.setPhonenumber(editPhone.getText().toString());
        // The content field is taken from the tvCoast text and the amount is the money string
        // received in the intent.
        item.setContent(tvCoast.getText().toString());
        item.setAmount(tvInvoiceMoney.getText().toString());
        item.setCreatetime(times);
        String invoiceType = tvInvoiceType.getText().toString();
        item.setOrderlist(orderList);

        // Type "0" is personal and "1" company; invoicetype "0" is electronic and "1" paper, both
        // chosen by contains on the displayed type.
        if (rbPersonal.isChecked()) {  //true  个人
            item.setType("0");
            if (invoiceType.contains("电子发票")) {
                item.setInvoicetype("0");
                item.setEmail(editEmail.getText().toString());
            } else if (invoiceType.contains("纸质发票")) {
                item.setInvoicetype("1");
                // Area and detail address are concatenated without a separator; this branch relies
                // on mailingInfo having been set by the mailing screen, which the button check
                // enforces through non-empty address text.
                item.setMailingAddress(mailingInfo.getMailingArea()+mailingInfo.getMailingAddress());
                item.setMailingName(mailingInfo.getMailingName());
                item.setMailingPhone(mailingInfo.getMailingPhone());
                // The mailing fee is always sent as 0.0.
                item.setMailingFee(0.0);
            }
        }

        if (rbCompany.isChecked()) {  //选公司
            item.setType("1");
            item.setTax(editTax.getText().toString());
            // Company address, phone, account and bank come from companyInfo: the default title or
            // the title chosen in ChooseInvoiceTitleActivity, as edited in ChooseContentActivity.
            item.setCompanyaddress(companyInfo.getCompanyaddress());
            item.setTelePhone(companyInfo.getTelePhone());
            item.setAccountnumber(companyInfo.getAccountnumber());
            item.setBank(companyInfo.getBank());
            if (invoiceType.contains("电子发票")) {
                item.setInvoicetype("0"); //0电子发票  1纸质发票
                item.setEmail(editEmail.getText().toString());
            } else if (invoiceType.contains("纸质发票")) {
                item.setInvoicetype("1");
                item.setMailingAddress(mailingInfo.getMailingArea()+mailingInfo.getMailingAddress());
                item.setMailingName(mailingInfo.getMailingName());
                item.setMailingPhone(mailingInfo.getMailingPhone());
                item.setMailingFee(0.0);
            }
        }
        // The request carries exactly one item.
        list.add(item);
        submitRequest.setData(list);
        submitRequest.setDatatype("setInvoiceInfo");
        submitRequest.setOp("setdata");
        LoadingDialog.show(this);
        CallCarApi.submitInvoice(submitRequest, new OnSuccessFaultCallback<IdListResponseBean>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success the popup closes first; on error only the dialog closes, leaving the
                // popup open for another attempt.
                confirmPopup.dismiss();
                LoadingDialog.dismiss(WriteInvoiceActivity.this);
                IdListResponseBean listResponseBean = (IdListResponseBean) data;
                // Only code "0" leads onward; any other code just closes the popup and dialog,
                // with no message.
                if (listResponseBean.getCode().equals("0")) {//申请成功
                    //跳转到申请成功 显示页面
                    String invoiceType = tvInvoiceType.getText().toString();
                    Intent intent=null;
                    if(invoiceType.contains("电子发票")){
                         intent = new Intent(WriteInvoiceActivity.this, SaveInvoiceInfoElectronActivity.class);
                        intent.putExtra("jumpSorce","WriteInvoiceActivity");
                        // The new invoice id comes from the first data entry; only the electronic
                        // screen also gets the jumpSorce extra.
                        intent.putExtra("id",listResponseBean.getData().get(0).getId());
                    }else if(invoiceType.contains("纸质发票")){
                         intent = new Intent(WriteInvoiceActivity.this, SaveInvoiceInfoPaperActivity.class);
                        intent.putExtra("id",listResponseBean.getData().get(0).getId());
                    }
                    // This activity is not finished, so back returns to the filled form.
                    startActivity(intent);
                }
            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss(WriteInvoiceActivity.this);
                ToastUtil.show(WriteInvoiceActivity.this, message, Toast.LENGTH_LONG);
            }
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup first and only otherwise reaches the default handling; every
        // other key returns false unhandled.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (confirmPopup != null && confirmPopup.isShowing()) {
                confirmPopup.dismiss();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, leaving all fields and the kept objects unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TITLE) {
                // A chosen title replaces companyInfo wholesale and refills the form, including
                // type and content.
                companyInfo = (InvoiceTitleResponse.CompanyInfo) data.getSerializableExtra("bean");
                fillCompanyInfo(companyInfo);
            }
            if (requestCode == REQUEST_CODE_CONTENT) {
                String content = data.getStringExtra("content");
                if (!TextUtils.isEmpty(content)) {
                    tvChooseContent.setText(content);
                    // The limit -1 keeps trailing empty parts, so "A//B/" gives four parts "A",
                    // "", "B", ""; positions missing from shorter text become "", e.g. "Addr/Tel"
                    // leaves bank and account empty.
                    String[] split = content.split("/", -1);
                    companyInfo.setCompanyaddress(split[0]);
                    companyInfo.setTelePhone(split.length > 1 ? split[1] : "");
                    companyInfo.setBank(split.length > 2 ? split[2] : "");
                    companyInfo.setAccountnumber(split.length > 3 ? split[3] : "");
                }
            }
            if (requestCode == REQUEST_CODE_MAILING) {
                // The display joins area and address, then a line break and name/phone; setting it
                // fires the watcher, which rechecks the button.
                mailingInfo = (MailingAddressResponseBean.MailingAddress) data.getSerializableExtra("bean");
                tvAcceptAddress.setText(mailingInfo.getMailingArea()+mailingInfo.getMailingAddress()+"\n"+mailingInfo.getMailingName()+"/"+mailingInfo.getMailingPhone());
            }
        }
    }

    /**
     * Only afterTextChanged does work, so the button state is recomputed once per completed edit
     * of any watched field.
     */
    class InvoiceTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
       }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //invoice text change  更新提交按钮状态
            updateSubmitButton();
        }
    }
}
