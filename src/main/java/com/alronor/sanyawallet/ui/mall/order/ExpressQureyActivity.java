/*
 * Screen that looks up shipping details for one order and lets the user copy the waybill number
 * and open a tracking page. onCreate reads order_id from the intent and sends a request; the reply
 * reaches the handler as message 1000, which fills the three text views and stores the query URL
 * and waybill number. The button then uses those two stored values, so pressing it before a reply
 * arrives passes empty strings.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流查询
 */
public class ExpressQureyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R.id.tv_express_date)
    TextView tvExpressDate;

    @BindView(R.id.btn_express)
    Button btnExpress;


    /**
     * Set in onCreate before the request, because the loading dialog and the HTTP client both take
     * it as their context.
     */
    private static ExpressQureyActivity instance;
    private String orderId = "";
    /**
     * Both start empty and are replaced only after a successful parse, so the button falls back to
     * empty values if loading fails.
     */
    private String queryUrl = "";
    private String invoiceNo = "";

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        // Every message dismisses the loading dialog whatever its code; only code 1000, the one
        // passed in loadExpressInfo, is turned into on-screen data.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                case 1000:
                    showExpressInfo(msg.obj.toString());
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = ExpressQureyActivity.this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("物流查询");
        btnExpress.setOnClickListener(this);
        // A missing extra leaves orderId null, and JSONObject.put with a null value drops the
        // order_id key from the request.
        orderId = getIntent().getStringExtra("order_id");
        // Runs after instance is set and views are bound, since the request shows a dialog on
        // instance and the reply writes into the bound views.
        loadExpressInfo(orderId);
    }

    private void loadExpressInfo(String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // deviceId comes from BaseActivity and is sent under the user_id key.
            jsonObject.put("user_id", deviceId);
            jsonObject.put("order_id", orderId);
            LoadingDialog.show(instance);
            // The 1000 here is the message code the handler matches; with any other code the reply
            // would only close the dialog.
            JsonHttpClient
                    .sendJsonRequest(instance, "http://mall.example/Api/OrderApi/expressQuery?data=%s", handler
                            , jsonObject, 1000, 3000);
        } catch (JSONException e) {
            // The dialog and request come after the puts, so if a put throws, neither happens.
            e.printStackTrace();
        }
    }

    /**
     * 显示物流信息
     *
     * @param response 数据
     */
    private void showExpressInfo(String response) {
        // A null reply is ignored, leaving the views and stored values unchanged.
        if (response != null) {
            try {
                // The raw reply is decoded before parsing; a JSONException from the parse disables
                // the button and shows a toast.
                JSONObject jsonObject = new JSONObject(JsonHttpClient.decodeResponse(instance, response));
                // optString returns an empty string for a missing key, so absent fields blank the
                // views instead of throwing.
                queryUrl = jsonObject.optString("query_url");
                invoiceNo = jsonObject.optString("invoice_no");
                tvExpressCompany.setText(jsonObject.optString("shipping_name"));
                // Only the day part is shown, using the yyyy-MM-dd pattern.
                tvExpressDate.setText(DateUtils.formatTimestamp(jsonObject.optString("create_time")
                        , "yyyy-MM-dd"));
                tvExpressNum.setText(invoiceNo);
            } catch (JSONException e) {
                e.printStackTrace();
                // Disabling the button keeps the copy-and-open step from running with the empty
                // values left after a bad reply.
                btnExpress.setEnabled(false);
                ToastUtil.show(instance, "物流信息获取失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_express:
                // Copies the stored invoiceNo to the clipboard, then opens CommonWebActivity with
                // queryUrl under express_url and a title from resources.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(invoiceNo);
                ToastUtil.show(instance, "运单号已复制");
                Intent intent = new Intent(instance, CommonWebActivity.class);
                intent.putExtra("type", CommonWebActivity.WebPageType.EXPRESS_QUERY);
                intent.putExtra("IS_HTML_TITLE", getString(R.string.express_query));
                intent.putExtra("express_url", queryUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout holding the three text views and the button that ExpressQureyActivity_ViewBinding
        // looks up.
        return R.layout.activity_express_query;
    }
}
