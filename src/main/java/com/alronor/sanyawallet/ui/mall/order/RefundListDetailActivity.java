/*
 * Shows the refund for one order: amount, return account, status line and a timeline of refund
 * steps. onCreate builds two adapters and requests the refund detail for the intent's order_sn.
 * That reply arrives on handler as code 1000 and is drawn by showRefundDetail. requestExpress
 * fetches courier tracking on an OkHttp worker thread and posts the raw JSON to the same handler
 * as code 1001. showExpressInfo reverses that list and shows it in the same RecyclerView with the
 * express adapter. Each renderer adds a TimelineDecoration and then swaps in its own adapter.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.adapter.ExpressAdapter;
import com.alronor.sanyawallet.ui.mall.adapter.RefundDetailAdapter;
import com.alronor.sanyawallet.ui.mall.model.ExpressInfoModel;
import com.alronor.sanyawallet.ui.mall.model.ExpressModel;
import com.alronor.sanyawallet.ui.mall.model.RefundDetailModel;
import com.alronor.sanyawallet.ui.mall.model.RefundResultModel;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.TimelineDecoration;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundListDetailActivity extends BaseActivity {

    @BindView(R.id.rv_refund)
    RecyclerView rvRefund;
    /**
     * Static reference that each onCreate overwrites; used as the context for dialogs, requests
     * and adapters.
     */
    private static RefundListDetailActivity instance;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_way)
    TextView tvRefundWay;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    RefundDetailAdapter refundAdapter;
    ExpressAdapter expressAdapter;
    /**
     * The initial lists are given to the adapters at construction; parsed lists later replace them
     * through setNewData.
     */
    List<RefundDetailModel> refundSteps = new ArrayList<>();
    List<ExpressModel> expressList = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            // Dismissed for both codes, including 1001 from requestExpress, which never shows a
            // dialog.
            LoadingDialog.dismiss(instance);
            switch (message.what) {
                case 1000:
                    showRefundDetail(message.obj.toString());
                    break;
                case 1001:
                    showExpressInfo(message.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("退款详情");
        rvRefund.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are built up front with empty lists; each is attached to rvRefund only
        // when its data has been parsed.
        refundAdapter = new RefundDetailAdapter(instance, refundSteps);
        expressAdapter = new ExpressAdapter(instance, expressList);
        requestRefundDetail(getIntent().getStringExtra("order_sn"));
    }

    private void requestRefundDetail(String orderSn) {
        JSONObject sendJson = new JSONObject();
        try {
            sendJson.put("user_id", deviceId);
            sendJson.put("order_sn", orderSn);
            LoadingDialog.show(instance);
            // The reply is routed back to showRefundDetail as message code 1000.
            JsonHttpClient.sendJsonRequest(instance, "http://shop-dev.example/Api/OrderApi/refundInfo?data=%s", handler, sendJson, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestExpress() {
        String url = "http://v.juhe.cn/exp/index?key=YOUR_JUHE_API_KEY&com=%s&no=%s";
        String requestUrl = String.format(url, "sf", "036548219956");
        Request request = new Request.Builder().url(requestUrl).build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the call off the main thread, so onResponse only posts the body to handler,
        // which renders it on its own looper; a failure posts nothing.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, which can then not be read again.
                String json = response.body().string();
                handler.obtainMessage(1001, json).sendToTarget();
            }
        });
    }

    private void showExpressInfo(String response) {
        if (null != response) {
            try {
                JSONObject respObj = new JSONObject(response);
                int error_code = respObj.optInt("error_code");
                // optInt also returns 0 when error_code is missing, so such a reply is parsed as a
                // success.
                if (error_code == 0) {
                    String result = respObj.optString("result");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ExpressInfoModel>() {
                    }.getType();
                    ExpressInfoModel measureModels = gson.fromJson(result, type);
                    if (measureModels != null && measureModels.list.size() > 0) {
                        expressList = measureModels.list;
                        // Reverses the parsed list in place, so the reply's last entry appears
                        // first in the timeline.
                        Collections.reverse(expressList);
                        expressAdapter.setNewData(expressList);
                        rvRefund.addItemDecoration(new TimelineDecoration(dimenToPx(R.dimen.time_line_width),
                                dimenToPx(R.dimen.time_line_top), ContextCompat.getDrawable(this, R.drawable.ic_check_circle),
                                dimenToPx(R.dimen.time_going_size), 2));
                        rvRefund.setAdapter(expressAdapter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showRefundDetail(String response) {
        if (null != response) {
            try {
                // The reply is decoded here for refund_info and decoded again below for step_list;
                // both come from the same top-level object.
                JSONObject respObj = new JSONObject(JsonHttpClient.decodeResponse(instance, response));
                if (!TextUtils.isEmpty(respObj.toString())) {
                    String refund_info = respObj.optString("refund_info");
                    // refund_info is read as a string and parsed as its own object; if it is
                    // missing, optString gives "" and new JSONObject("") throws, which skips the
                    // status line and the timeline.
                    JSONObject refundObj = new JSONObject(refund_info);
                    tvRefundMoney.setText(String.format("¥%s", refundObj.optString("order_amount")));
                    tvRefundWay.setText(String.format("退回账户:  %s", refundObj.optString("pay_code")));
                    String pay_status = refundObj.optString("pay_status");
                    // Only pay_status 1, 3 and 4 set the status line, each with a fixed label; any
                    // other value leaves tvRefundStatus as it was.
                    switch (pay_status) {
                        case "1":
                            tvRefundStatus.setText(String.format("到账时间:  %s", "处理中"));
                            break;
                        case "3":
                            tvRefundStatus.setText(String.format("到账时间:  %s", "已到账"));
                            break;
                        case "4":
                            tvRefundStatus.setText(String.format("到账时间:  %s", "已拒绝"));
                            break;
                    }
                    //退款进度
                    Gson gson = new Gson();
                    Type type = new TypeToken<RefundResultModel>() {
                    }.getType();
                    RefundResultModel measureModels = gson.fromJson(JsonHttpClient.decodeResponse(instance, response), type);
                    // step_list has to be present in the reply; an empty list leaves the refund
                    // adapter unattached.
                    if (measureModels!=null&&measureModels.step_list.size()>0){
                        refundSteps = measureModels.step_list;
                        refundAdapter.setNewData(refundSteps);
                        rvRefund.addItemDecoration(new TimelineDecoration(dimenToPx(R.dimen.time_line_width),
                                dimenToPx(R.dimen.time_line_top), ContextCompat.getDrawable(this, R.drawable.ic_check_circle),
                                dimenToPx(R.dimen.time_going_size), 2));
                        rvRefund.setAdapter(refundAdapter);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private int dimenToPx(int dimenId) {
        // getDimension gives pixels as a float, already scaled for screen density; the cast
        // truncates, so 2.5 becomes 2.
        return (int) getResources().getDimension(dimenId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_list_detail;
    }
}
