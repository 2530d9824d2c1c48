/*
 * Loads one order's refund details from the shop API and shows them. It lets the user pick a
 * reason and add a note, then posts the refund record. onCreate reads the order id and a flag from
 * the intent, picks the ticket or goods panel, and calls requestRefund. Both network calls answer
 * through handler, which dismisses the loading dialog and routes on msg.what: 1000 goes to
 * showOrderDetail and 1001 to handleRecordResult. The reason list, selectedPosition and
 * selectedReason are shared by onItemClick, the adapter and onClick, so a reason must be tapped
 * before the refund button sends anything.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundOrderApplyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_qr_date)
    TextView tvQrDate;
    @BindView(R.id.tv_qr_name)
    TextView tvQrName;
    @BindView(R.id.tv_qr_nums)
    TextView tvQrNums;
    @BindView(R.id.ll_more_code)
    LinearLayout llMoreCode;
    @BindView(R.id.ll_qr_list)
    LinearLayout llQrList;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.et_refund)
    EditText etRefund;
    @BindView(R.id.ll_reason_list)
    ListView llReasonList;
    @BindView(R.id.btn_refund)
    Button btnRefund;

    /**
     * Backing list for ReasonAdapter. showOrderDetail fills it from refund_reason_list, and
     * onItemClick indexes it by the ListView row position.
     */
    private List<RefundItem> refundReasons = new ArrayList<RefundItem>();
    private ReasonAdapter reasonAdapter = null;

    private RefundOrderApplyActivity currentInstance;
    /**
     * Row index of the chosen reason, or -1 while none is chosen. getView checks the radio button
     * only on the row whose position equals this.
     */
    private int selectedPosition = -1;
    private String orderId = "";
    /**
     * Stays empty until a row is tapped, and onClick refuses to submit while it is empty.
     */
    private String selectedReason = "";

    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.img)
    ImageView ivAvatar;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.desTxt)
    TextView tvDesc;
    @BindView(R.id.tv_nums)
    TextView tvNums;

    /**
     * 0 shows the ticket code list and 1 shows the goods panel. It is read from the intent extra
     * flag, which getIntExtra turns into 0 when the extra is absent.
     */
    private int refundType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        currentInstance = this;

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("退款申请");

        llReasonList.setOnItemClickListener(this);
        btnRefund.setOnClickListener(this);

        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        orderId = getIntent().getStringExtra("order_id");
        refundType = getIntent().getIntExtra("flag", 0);
        if (1 == refundType) {
            // Card orders show the goods panel instead of the ticket panel
            llTicket.setVisibility(View.GONE);
            llCard.setVisibility(View.VISIBLE);
        }
        // The detail request goes out after the panel choice, so showOrderDetail fills the panel
        // that refundType selected.
        requestRefund(orderId);
    }

    /**
     * Sends the order id as JSON under request code 1000, with 3 * 1000 as the last argument. The
     * reply reaches handler, which dismisses the dialog shown here.
     */
    private void requestRefund(String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);

            LoadingDialog.show(currentInstance);

            JsonHttpClient.sendJsonRequest(
                    currentInstance,
                    "http://shop.example/Api/OrderApi/refundOrder?data=%s"
                    , this.handler, jsonObject, 1000, 3 * 1000);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts the refund record as JSON under request code 1001. It sends deviceId as user_id, the
     * chosen reason text rather than an index as refund_reason, and the trimmed note as user_note.
     */
    private void submitRefundRecord(String orderId, String reasonId, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", this.deviceId);
            jsonObject.put("order_id", orderId);
            jsonObject.put("refund_reason", reasonId);
            jsonObject.put("user_note", content);
            LoadingDialog.show(currentInstance);
            JsonHttpClient.sendJsonRequest(
                    currentInstance,
                    "http://shop.example/Api/OrderApi/recordRefundOrder?data=%s"
                    , this.handler, jsonObject, 1001, 3 * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(currentInstance);
            switch (msg.what) {
                case 1000:
                    showOrderDetail(msg.obj.toString());
                    break;
                case 1001:
                    handleRecordResult(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Only a status of 1 shows the toast and closes the screen. optInt gives 0 for a missing
     * status, so that case, any other status, or an unparsable body leaves the screen open.
     */
    private void handleRecordResult(String object) {
        try {
            if (object != null) {
                JSONObject result = new JSONObject(object);
                if (result.optInt("status") == 1) {
                    ToastUtil.show(this.currentInstance, "退票成功");
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the reply with JsonHttpClient.decodeResponse, then fills the header fields, the
     * panel chosen by refundType, and the reason list, in that order. If the decoded text is not a
     * JSON object, nothing is filled.
     */
    private void showOrderDetail(String response) {
        if (response != null) {
            try {
                JSONObject object = new JSONObject(JsonHttpClient.decodeResponse(currentInstance, response));
                this.tvQrName.setText(object.optString("goods_name"));
                this.tvQrDate.setText(String.format("%s%s", "入园时间:",
                        DateUtils.formatDate(object.optString("used_time"), "yyyy-MM-dd HH:mm:ss")));
                // For example, a code_count of 3 is shown as 3 with the unit suffix appended.
                this.tvQrNums.setText(String.format("%s%s", object.optString("code_count"), "张"));
                this.tvRefundMoney.setText(String.format("%s%s",
                        currentInstance.getString(R.string.rmb_symbol), object.optString("order_amount")));

                switch (refundType) {
                    case 0:
                        JSONArray codeGroups = object.optJSONArray("code_list");
                        // Cleared first so that code rows from an earlier reply are not shown
                        // twice.
                        this.llQrList.removeAllViews();
                        if (codeGroups != null && codeGroups.length() > 0) {
                            for (int i = 0; i < codeGroups.length(); i++) {
                                LinearLayout item = createCodeView(currentInstance, codeGroups.optJSONObject(i));
                                if (item != null) {
                                    llQrList.addView(item);
                                }
                            }
                        }
                        break;
                    case 1:
                        JSONArray goods = object.optJSONArray("goods_list");
                        if (goods != null && goods.length() > 0) {

                            // Every goods entry writes to the same single image and text views, so
                            // the last entry in goods_list is the one left on screen.
                            for (int i = 0; i < goods.length(); i++) {
                                JSONObject goodsItem = goods.optJSONObject(i);
                                Glide.with(currentInstance).load("http://" + goodsItem.optString("original_img")).placeholder(R.drawable.icon_detail_default).into(ivAvatar);
                                tvCardName.setText(goodsItem.optString("goods_name"));
                                tvNums.setText(String.format("%s%s", "X", goodsItem.optString("goods_num")));
                            }
                        }
                        break;
                }

                JSONArray refundReasons = object.optJSONArray("refund_reason_list");
                if (refundReasons != null && refundReasons.length() > 0) {

                    // Each reason is a plain string in the array, wrapped in a RefundItem and
                    // appended to the field list. The local name shadows the field, hence the
                    // this. qualifier.
                    for (int i = 0; i < refundReasons.length(); i++) {
                        RefundItem item = new RefundItem();
                        item.reason = refundReasons.optString(i);
                        this.refundReasons.add(item);
                    }
                    // The adapter is created only when the reply holds at least one reason;
                    // otherwise reasonAdapter stays null.
                    reasonAdapter = new ReasonAdapter(this.refundReasons);
                    this.llReasonList.setAdapter(reasonAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps one inflated code row in a new LinearLayout. A null entry returns an empty wrapper
     * rather than null.
     */
    protected LinearLayout createCodeView(Context context, JSONObject object) {
        LinearLayout result = new LinearLayout(context);
        if (object != null) {

            View item = LayoutInflater.from(context).inflate(R.layout.item_order_sn_list, null);
            TextView code = item.findViewById(R.id.tv_qr_sn);
            code.setText(object.optString("vr_code"));
            result.addView(item);
        }

        return result;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refund:
                // A reason must be chosen before submitting, while the note may be empty and is
                // trimmed before it is sent.
                if (!TextUtils.isEmpty(selectedReason)) {
                    submitRefundRecord(this.orderId, selectedReason, etRefund.getText().toString().trim());
                } else {
                    ToastUtil.show(currentInstance, "请选择退款原因，谢谢~");
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores both the index and the text, then redraws the list so that getView moves the
        // checked radio button to this row.
        this.selectedPosition = position;
        this.selectedReason = refundReasons.get(position).reason;
        this.reasonAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the shared reason list. It reads the outer selectedPosition to decide which
     * row's radio button is checked.
     */
    public class ReasonAdapter extends BaseAdapter {

        private List<RefundItem> reasons;
        private ViewHolder holder;

        public ReasonAdapter(List<RefundItem> reasons) {
            this.reasons = reasons;
        }

        @Override
        public int getCount() {
            return this.reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return this.reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in. Recycled rows carry their
            // ViewHolder in the tag, so the lookup below serves both cases.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.item_refund_reason_list, null);

                holder.reasonText = convertView.findViewById(R.id.tv_reason);
                holder.radioButton = convertView.findViewById(R.id.tv_radio);

                convertView.setTag(holder);

            }

            holder = (ViewHolder) convertView.getTag();
            holder.reasonText.setText(this.reasons.get(position).reason);
            // Every row sets its checked state explicitly, so a recycled row that was checked
            // before is cleared.
            if (selectedPosition == position) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            return convertView;
        }

        class ViewHolder {
            TextView reasonText;
            RadioButton radioButton;
        }

    }

    /**
     * One reason string per row of the reason list.
     */
    public class RefundItem {
        public String reason;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_order_apply;
    }
}
