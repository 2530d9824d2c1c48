/*
 * Shows the voucher codes for a paid order. onCreate reads the orderId and goods_id extras and
 * requests the voucher list. The reply reaches messageHandler under what code 1000.
 * showVoucherCodes then decodes it, sets the goods name, shows the first code in tvQrSn and adds
 * any further codes as rows in a collapsed list. Tapping the QR area toggles that list and its
 * arrow icon, the finish link closes the screen, and the detail link opens MyOrderDetailActivity
 * with the same order id.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.order.MyOrderDetailActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayMallSuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static holder that the handler, dialogs and intents use as their context.
     */
    private static PayMallSuccessActivity current;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.ll_sn_list)
    LinearLayout llSnList;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.tv_qr_sn)
    TextView tvQrSn;
    @BindView(R.id.tv_ticket_detail)
    TextView tvDetail;
    /**
     * Tracks whether llSnList is shown; it starts collapsed and flips on each tap of the QR area.
     */
    private boolean expanded = false;
    private int qrWidth;
    private int qrHeight;
    private Bitmap qrBitmap;
    private String errorCorrection;
    private String margin;

    @SuppressLint("HandlerLeak")
    protected Handler messageHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // Every message closes the loading dialog; only code 1000, the one passed in
            // loadVoucherCodes, is parsed.
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(current);
            if (msg.what == 1000) {
                showVoucherCodes(msg.obj.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        current = this;
        tvFinish.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        llQrCode.setOnClickListener(this);
        // Both settings take index 1, so each resource array must hold at least two entries or
        // onCreate throws.
        errorCorrection = getResources().getStringArray(R.array.spinarr_error_correction)[1];
        margin = getResources().getStringArray(R.array.spinarr_margin)[1];
        // A missing extra becomes null, and JSONObject.put with null removes the key, so the
        // request is sent without that field.
        loadVoucherCodes(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("goods_id"));
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_pay_success;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_ticket_detail:
                Intent intent = new Intent(current, MyOrderDetailActivity.class);
                intent.putExtra("order_id", getIntent().getStringExtra("orderId"));
                startActivity(intent);
                break;
            case R.id.ll_qr_code:
                // Swaps the arrow icon and shows or hides the extra codes, keeping expanded in
                // step with llSnList's visibility.
                if (!expanded) {
                    ivUpDown.setBackgroundDrawable(current.getResources().getDrawable(R.mipmap.icon_scenic_detail_take_up));
                    llSnList.setVisibility(View.VISIBLE);
                    expanded = true;
                } else {
                    ivUpDown.setBackgroundDrawable(current.getResources().getDrawable(R.mipmap.icon_scenic_detail_drop_down));
                    llSnList.setVisibility(View.GONE);
                    expanded = false;
                }
        }
    }

    private void loadVoucherCodes(String orderId,String goodsId) {
        JSONObject params = new JSONObject();
        try {
            // deviceId comes from the base class and is sent as user_id, alongside the goods and
            // order ids.
            params.put("user_id", deviceId);
            params.put("goods_id", goodsId);
            params.put("order_id", orderId);
            LoadingDialog.show(current);
            JsonHttpClient.sendJsonRequest(current, "http://devmall.mall.example/Api/VirtualApi/voucher_code?data=%s", messageHandler, params, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showVoucherCodes(String response) {
        String realResult = "";
        if (null != response) {
            // The raw response is decoded through JsonHttpClient without checking any status field
            // first; an empty result leaves every view unchanged.
            realResult = JsonHttpClient.decodeResponse(current, response);
            if (!TextUtils.isEmpty(realResult)) {
                try {
                    JSONObject data = new JSONObject(JsonHttpClient.decodeResponse(current, response));
                    tvTicketName.setText(data.optString("goods_name"));
                    JSONArray jarray = data.optJSONArray("vr_order_code");
                    // Old rows are removed before the new list is built, so a repeated reply does
                    // not stack duplicate codes.
                    llSnList.removeAllViews();
                    // 第一个券码直接显示，其余的放入可展开的列表
                    if (null == jarray || null == jarray.optJSONObject(0)) {
                        // With no code array, or a first entry that is not an object, the goods
                        // name is still set but the code area keeps its previous contents.
                        return;
                    }
                    tvQrSn.setText(jarray.optJSONObject(0).optString("vr_code"));
                    // For example, three codes put the first in tvQrSn and the other two in
                    // llSnList, with the arrow shown and the area clickable. With one code, the
                    // arrow is hidden and the area stops responding to taps.
                    if (jarray.length() > 1) {
                        ivUpDown.setVisibility(View.VISIBLE);
                        llQrCode.setClickable(true);
                        for (int i = 1; i < jarray.length(); i++) {
                            LinearLayout newLayout = createVoucherItem(current, jarray.optJSONObject(i));
                            if (null != newLayout) {
                                llSnList.addView(newLayout);
                            }
                        }
                    } else {
                        ivUpDown.setVisibility(View.GONE);
                        llQrCode.setClickable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps one inflated item_order_sn_list row showing vr_code in a new LinearLayout. A null
     * entry yields an empty layout rather than null, so it still takes a slot in the list.
     */
    protected LinearLayout createVoucherItem(Context context, JSONObject voucherObj) {
        LinearLayout mLinearLayout = new LinearLayout(context);
        if (null != voucherObj) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.item_order_sn_list, null);
            TextView tv;
            tv = layout.findViewById(R.id.tv_qr_sn);
            tv.setText(voucherObj.optString("vr_code"));

            mLinearLayout.addView(layout);
        }
        return mLinearLayout;
    }
}
