/*
 * Shows the details of one invoice, chosen by the int "id" extra, and offers sending it and
 * viewing its image. On create it reads the extras and posts a "getInvoiceInfoById" request; the
 * reply fills the views and picks between an email layout (invoice type 0) and a
 * mailing-and-tracking layout (any other type). Only when the type is 0 and the status is 1 does a
 * second "getInvoiceResultById" request run, and its reply lets taps on llInvoiceType open the
 * invoice image. Each request reads the token from CallCarPrefs when it is built. The "jumpSorce"
 * extra decides where the back actions lead.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alronor.sanyawallet.network.bean.request.InvoiceInfoRequest;
import com.alronor.sanyawallet.network.bean.request.InvoiceResultRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceInfoResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceResponseBean;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 电子发票信息页面
 */
public class SaveInvoiceInfoElectronActivity extends BaseActivity {
    /**
     * A TextView acting as the back control; its label is set in readIntentExtras from the jump
     * source.
     */
    @BindView(R.id.back_imag)
    TextView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv_choose_content)
    TextView tvChooseContent;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv_accept_info)
    TextView tvAcceptInfo;
    @BindView(R.id.ll_accept_info)
    LinearLayout llAcceptInfo;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.ll_logistics_company)
    LinearLayout llLogisticsCompany;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv_tracking_no)
    TextView tvTrackingNo;
    @BindView(R.id.ll_tracking_no)
    LinearLayout llTrackingNo;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_type_check)
    LinearLayout llTypeCheck;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;

    /**
     * Taken from the "id" extra (0 when absent) and sent as a decimal string in every request, so
     * 42 becomes "42".
     */
    private int invoiceId;
    /**
     * Taken from the "jumpSorce" extra; equals is called on it directly in readIntentExtras and
     * goBack, so callers must always supply it.
     */
    private String jumpSource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_invoice_info_electron;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because readIntentExtras writes to backImag, which stays null
        // until it is bound.
        ButterKnife.bind(this);
        readIntentExtras();
        // The request is asynchronous, so the views keep their layout defaults until the reply
        // arrives.
        fetchInvoiceInfo();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        invoiceId = intent.getIntExtra("id", 0);
        jumpSource = intent.getStringExtra("jumpSorce");
        // Only a launch whose source is "WriteInvoiceActivity" shows the "约车" label; any other
        // source leaves the back text empty.
        if (jumpSource.equals("WriteInvoiceActivity")) {
            backImag.setText("约车");
        } else {
            backImag.setText("");
        }

    }

    // 获取发票信息
    private void fetchInvoiceInfo() {
        String token = CallCarPrefs.getString(this, "token");
        InvoiceInfoRequest invoiceInfoRequest = new InvoiceInfoRequest();
        InvoiceInfoRequest.InvoiceInfoParam param = new InvoiceInfoRequest.InvoiceInfoParam();
        List<InvoiceInfoRequest.InvoiceInfoParam> invoiceInfoParamList = new ArrayList<>();
        param.setToken(token);
        // The request body holds a list with exactly one param, which carries both the token and
        // the id.
        param.setId(invoiceId + "");
        invoiceInfoParamList.add(param);
        invoiceInfoRequest.setData(invoiceInfoParamList);
        invoiceInfoRequest.setDatatype("getInvoiceInfoById");
        invoiceInfoRequest.setOp("getdata");

        // The dialog is dismissed in both onSuccess and onError, so each outcome closes it.
        LoadingDialog.show(this);
        CallCarApi.getInvoiceInfo(invoiceInfoRequest, new OnSuccessFaultCallback<InvoiceInfoResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(SaveInvoiceInfoElectronActivity.this);
                // Only the first entry of the reply's data list is used, so the reply must hold at
                // least one invoice.
                final InvoiceInfoResponse.InvoiceInfoData info = ((InvoiceInfoResponse) result).getData().get(0);
                // Type 0 takes the electronic branch; every other value, not just 1, takes the
                // paper branch.
                if (info.getInvoicetype() == 0) {
                    tvInvoiceType.setText("电子发票");
                    tvEmail.setText(info.getEmail());
                    llEmail.setVisibility(View.VISIBLE);
                    tvSend.setVisibility(View.VISIBLE);
                    llTypeCheck.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the check row but keeps its space in the layout, while GONE
                    // on tvSend and llEmail also removes their space.
                    llTypeCheck.setVisibility(View.INVISIBLE);
                    tvSend.setVisibility(View.GONE);
                    tvInvoiceType.setText("纸质发票");
                    llEmail.setVisibility(View.GONE);
                    llAcceptInfo.setVisibility(View.VISIBLE);
                    // Joins the three mailing fields with slashes, so a name A, phone 123 and
                    // address B read "A/123/B".
                    tvAcceptInfo.setText(info.getMailingName() + "/" + info.getMailingPhone() + "/" + info.getMailingAddress());
                    // With no tracking number (null or empty) only the status row shows; once one
                    // exists, the company and number rows replace it.
                    if (TextUtils.isEmpty(info.getTrackingNo())) {
                        llLogisticsCompany.setVisibility(View.GONE);
                        llTrackingNo.setVisibility(View.GONE);
                        llStatus.setVisibility(View.VISIBLE);
                    } else {
                        llLogisticsCompany.setVisibility(View.VISIBLE);
                        llTrackingNo.setVisibility(View.VISIBLE);
                        llStatus.setVisibility(View.GONE);
                        tvLogisticsCompany.setText(info.getLogisticsCompany());
                        tvTrackingNo.setText(info.getTrackingNo());
                    }

                }
                // Only statuses 0, 1 and 2 have labels; any other value leaves the status text as
                // the layout set it.
                switch (info.getInvoicestatus()) {
                    case 0:
                        tvInvoiceStatus.setText("开票中");
                        break;
                    case 1:
                        tvInvoiceStatus.setText("已开票");
                        break;
                    case 2:
                        tvInvoiceStatus.setText("开票失败");
                        break;
                }

                // A list of three orders reads "含有3个订单"; a null list leaves the text unchanged.
                List<?> orderlist = info.getOrderlist();
                if (orderlist != null) {
                    tvOrderDetail.setText("含有" + orderlist.size() + "个订单");
                }

                tvInvoiceTitle.setText(info.getName());
                tvTax.setText(info.getTax());
                tvPhone.setText(info.getPhonenumber());
                // The amount is shown followed by the "元" unit.
                tvMoney.setText(info.getAmount() + "元");
                // Every "T" becomes a space, so a date-time string such as "…T10:00:00" shows a
                // space before the time instead of the letter.
                tvTime.setText(info.getCreatetime().replace("T", " "));
                tvInvoiceContent.setText(info.getContent());

                // This is the only place fetchInvoiceResult is called, so llInvoiceType gets its
                // click handler only for issued electronic invoices.
                if (info.getInvoicetype() == 0 && info.getInvoicestatus() == 1) {// 电子发票.已开票
                    fetchInvoiceResult();
                }

                // The listener is attached only after a reply, so taps before loading do nothing;
                // it forwards the id from the reply rather than invoiceId.
                llOrderDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SaveInvoiceInfoElectronActivity.this, InvoiceInfoDetailActivity.class);
                        intent.putExtra("id", info.getId());
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void onError(String errorMSg) {
                LoadingDialog.dismiss(SaveInvoiceInfoElectronActivity.this);
                // Failures only show the message in a long toast; the views keep whatever they
                // held.
                ToastUtil.show(SaveInvoiceInfoElectronActivity.this, errorMSg, Toast.LENGTH_LONG);
            }
        }));
    }

    // 获取电子发票信息
    private void fetchInvoiceResult() {
        // Builds the same one-param request shape as fetchInvoiceInfo, but with the datatype
        // "getInvoiceResultById".
        String token = CallCarPrefs.getString(this, "token");
        InvoiceResultRequest invoiceResultRequest = new InvoiceResultRequest();
        InvoiceResultRequest.InvoiceResultParam param = new InvoiceResultRequest.InvoiceResultParam();
        List<InvoiceResultRequest.InvoiceResultParam> invoiceResultParamList = new ArrayList<>();
        param.setToken(token);
        param.setId(invoiceId + "");
        invoiceResultParamList.add(param);
        invoiceResultRequest.setData(invoiceResultParamList);
        invoiceResultRequest.setDatatype("getInvoiceResultById");
        invoiceResultRequest.setOp("getdata");

        // Opened again after fetchInvoiceInfo's reply has closed the first dialog, so the two
        // loads never share one dialog.
        LoadingDialog.show(this);
        CallCarApi.getInvoiceResult(invoiceResultRequest, new OnSuccessFaultCallback<InvoiceResponseBean>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(SaveInvoiceInfoElectronActivity.this);
                final InvoiceResponseBean.InvoiceInfo info = ((InvoiceResponseBean) result).getData().get(0);
                // Tapping the type row opens CheckInvoiceImageActivity and passes c_url from the
                // first result entry as the "url" extra.
                llInvoiceType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SaveInvoiceInfoElectronActivity.this, CheckInvoiceImageActivity.class);
                        intent.putExtra("url", info.getC_url());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(String errorMSg) {
                LoadingDialog.dismiss(SaveInvoiceInfoElectronActivity.this);
                ToastUtil.show(SaveInvoiceInfoElectronActivity.this, errorMSg, Toast.LENGTH_LONG);
            }
        }));
    }

    // 发送电子发票
    private void sendInvoiceEmail() {
        // Builds a request like fetchInvoiceInfo's, with the datatype "getInvoiceResultById", and
        // posts it through CallCarApi.sendInvoice.
        String token = CallCarPrefs.getString(this, "token");
        InvoiceInfoRequest invoiceInfoRequest = new InvoiceInfoRequest();
        InvoiceInfoRequest.InvoiceInfoParam param = new InvoiceInfoRequest.InvoiceInfoParam();
        List<InvoiceInfoRequest.InvoiceInfoParam> invoiceInfoParamList = new ArrayList<>();
        param.setToken(token);
        param.setId(invoiceId + "");
        invoiceInfoParamList.add(param);
        invoiceInfoRequest.setData(invoiceInfoParamList);
        invoiceInfoRequest.setDatatype("getInvoiceResultById");
        invoiceInfoRequest.setOp("getdata");

        LoadingDialog.show(this);
        CallCarApi.sendInvoice(invoiceInfoRequest, new OnSuccessFaultCallback<CommonResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(SaveInvoiceInfoElectronActivity.this);
                CommonResponse response = (CommonResponse) result;
                // A success toast shows only for code "0"; any other code just closes the dialog
                // with no message.
                if (response.getCode().equals("0")) {
                    ToastUtil.show(SaveInvoiceInfoElectronActivity.this, "发送成功", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(String errorMSg) {
                LoadingDialog.dismiss(SaveInvoiceInfoElectronActivity.this);
                ToastUtil.show(SaveInvoiceInfoElectronActivity.this, errorMSg, Toast.LENGTH_LONG);
            }
        }));
    }



    /**
     * Both ids are wired to this method by the view binding; tv_send is visible only for type 0
     * invoices, so sending is reachable only from that layout.
     */
    @OnClick({R.id.back_imag, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                goBack();
                break;
            case R.id.tv_send:
                sendInvoiceEmail();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity, and goBack then may still launch
        // CallCarActivity.
        super.onBackPressed();
        goBack();
    }

    /**
     * For the "WriteInvoiceActivity" source, CLEAR_TOP with SINGLE_TOP brings an existing
     * CallCarActivity to the front, removes the activities above it and reuses that instance
     * instead of creating a new one; any other source simply finishes.
     */
    private void goBack() {
        if (jumpSource.equals("WriteInvoiceActivity")) {
            Intent intent1 = new Intent(SaveInvoiceInfoElectronActivity.this, CallCarActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
            finish();
        } else {
            finish();
        }
    }

}
