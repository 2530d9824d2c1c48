/*
 * Shows the entry vouchers for one order item. onCreate reads the QR error-correction and margin
 * settings from resources and requests the voucher codes for the order_id and goods_id passed in
 * the intent. The handler sends the reply to showVoucherCodes, which fills the header texts, draws
 * one QR code from the order number and adds one row per voucher code. The show-more control
 * expands and collapses the extra code area.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.QrCodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQrCodeListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_qr_list)
    LinearLayout llQrList;
    @BindView(R.id.ll_show_more)
    LinearLayout llShowMore;
    @BindView(R.id.ll_more_code)
    LinearLayout llMoreCode;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_qr_name)
    TextView tvQrName;
    @BindView(R.id.tv_qr_nums)
    TextView tvQrNums;
    @BindView(R.id.tv_qr_sn)
    TextView tvQrSn;
    @BindView(R.id.tv_qr_date)
    TextView tvQrDate;
    /**
     * Used as context by the request and the views; onDestroy clears it only when it still refers
     * to this activity, which makes the handler drop late replies.
     */
    private static MyQrCodeListActivity instance;
    /**
     * Tracks whether the extra code area is open; onClick flips it and swaps the arrow icon to
     * match.
     */
    private boolean moreExpanded = false;


    /**
     * Set to 650 for width and height just before the QR code is drawn.
     */
    private int qrWidth;
    private int qrHeight;
    /**
     * Both hold the second entry of their resource arrays, read once in onCreate and passed as
     * text to QrCodeUtils.
     */
    private String errorCorrection;
    private String margin;

    private Bitmap qrBitmap;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (instance == null) {
                return;
            }
            // Any reply, of any code, closes the loading dialog before it is handled.
            LoadingDialog.dismiss(instance);
            switch (msg.what){
                case 1000:
                    showVoucherCodes(msg.obj.toString());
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
        getTitleText().setText("我的入园凭证");
        llShowMore.setOnClickListener(this);
        errorCorrection = getResources().getStringArray(R.array.spinarr_error_correction)[1];
        margin = getResources().getStringArray(R.array.spinarr_margin)[1];

        // Unlike the order detail screen, the codes are requested only once, when the activity is
        // created.
        requestVoucherCodes(getIntent().getStringExtra("order_id"), getIntent().getStringExtra("goods_id"));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Posts user_id, goods_id and order_id; the reply comes back to the handler as code 1000.
     */
    private void requestVoucherCodes(String order_id, String goods_id){
        JSONObject data = new JSONObject();
        try{
            data.put("user_id", deviceId);
            data.put("goods_id", goods_id);
            data.put("order_id", order_id);
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/VirtualApi/voucher_code?data=%s", handler, data, 1000, 3000);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    private void showVoucherCodes(String response){
        // A null reply is ignored, and invalid JSON after decoding is only logged, leaving the
        // header and list unchanged.
        if(response != null){
            try{
                JSONObject jsonObject = new JSONObject(JsonHttpClient.decodeResponse(instance, response));
                tvQrName.setText(jsonObject.optString("goods_name"));
                // The voucher count gets the "张" unit appended, so a count_voucher of 3 shows as
                // "3张".
                tvQrNums.setText(String.format("%s%s", jsonObject.optString("count_voucher"), "张"));
                tvQrSn.setText(String.format("%s%s", "订单号：", jsonObject.optString("order_sn")));
                tvQrDate.setText(String.format("%s%s", "入园时间:  ", DateUtils.formatTime(jsonObject.optString("used_time"), "yyyy-MM-dd")));
                JSONArray goodsList = jsonObject.optJSONArray("vr_order_code");
                llQrList.removeAllViews();

                qrWidth = 650;
                qrHeight = 650;
                // The single QR image encodes the order number, not each voucher code; the
                // individual codes are listed as text below it.
                qrBitmap = QrCodeUtils.createQrCode(
                    jsonObject.optString("order_sn"),
                    qrWidth,
                    qrHeight,
                    ("UTF-8"),
                    errorCorrection,
                    margin,
                    Color.BLACK,
                    Color.WHITE,
                    null,
                    0.2f,
                    null
                );
                ivQrCode.setImageBitmap(qrBitmap);

                // optJSONArray returns null when vr_order_code is absent, so the null check keeps
                // the loop from running in that case.
                for (int i = 0; goodsList != null && i < goodsList.length(); i++) {
                    LinearLayout listItem = createVoucherItem(instance, goodsList.optJSONObject(i));
                    if(listItem != null){
                        llQrList.addView(listItem);
                    }
                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * A null entry still yields an empty LinearLayout, which is added to the list without a code
     * row.
     */
    protected LinearLayout createVoucherItem(Context context, JSONObject jsonObject) {
        LinearLayout linearLayout = new LinearLayout(context);
        if(jsonObject != null){
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_sn_list, null);
            TextView tvOrderSn = view.findViewById(R.id.tv_qr_sn);
            tvOrderSn.setText(jsonObject.optString("vr_code"));
            linearLayout.addView(view);
        }

        return linearLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_show_more:
                // When collapsed, the first tap shows the extra codes with the take-up icon, and
                // the next tap hides them again with the drop-down icon.
                if(!moreExpanded) {
                    ivMore.setBackgroundDrawable(instance.getResources().getDrawable(R.mipmap.icon_order_details_take_up));
                    llMoreCode.setVisibility(View.VISIBLE);
                    moreExpanded = true;
                }
                else{
                    ivMore.setBackgroundDrawable(instance.getResources().getDrawable(R.mipmap.icon_order_details_drop_down));
                    llMoreCode.setVisibility(View.GONE);
                    moreExpanded = false;
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode_list;
    }
}
