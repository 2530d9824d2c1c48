/*
 * Lists trade records in item_trading rows, putting a date header only on the first row of each
 * run with equal DateUtils.period text and recording header positions in datePositions. Binding
 * picks an icon by trade type, takes the amount's sign from isplus, and shows the time and product
 * description. A tap opens a detail screen chosen by trade type. When reportMode is set, the tap
 * instead runs submitReport, which checks the record with ComplaintsApi. On success it posts the
 * record on the EventBus and opens RepotAddActivity.
 */
package com.alronor.sanyawallet.ui.trading.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.ui.electric.ElectricOrderDetailActivity;
import com.alronor.sanyawallet.ui.mine.report.RepotAddActivity;
import com.alronor.sanyawallet.ui.trading.PayRecordInfoActivity;
import com.alronor.sanyawallet.ui.trading.PayRefundInfoActivity;
import com.alronor.sanyawallet.ui.trading.PayTakeCashInfoActivity_1;
import com.alronor.sanyawallet.ui.trading.RechargeInfoActivity;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.ApiException;
import io.swagger.client.api.ComplaintsApi;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.TradeRecordModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lms.support.task.TaskExecutor;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部    账单
 */
public class TradingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps each date header text to the position of the row last bound showing it. Entries are only added
     * here and are exposed through getDatePositions.
     */
    Map<String, Integer> datePositions = new HashMap<>();
    Activity activity;
    List<TradeRecordModel> records;
    /**
     * Set only by the four-argument constructor. It decides whether a row tap opens details or
     * submits a report.
     */
    private boolean reportMode = false;
    /**
     * Used for image loading, the loading dialog and toasts. activity is used for strings and
     * starting screens.
     */
    Context context;

    /**
     * This constructor uses the activity as context and leaves reportMode false. context is what binding passes to
     * Glide and ImageLoader2.
     */
    public TradingAdapter(Activity activity, List<TradeRecordModel> records) {
        this.context = activity;
        this.activity = activity;
        this.records = records;
    }

    /**
     * Lets the context for images, dialog and toasts differ from the activity that starts screens.
     */
    public TradingAdapter(Context context, Activity activity, List<TradeRecordModel> records, boolean reportMode) {
        this.context = context;
        this.activity = activity;
        this.records = records;
        this.reportMode = reportMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trading, parent, false);
        return new TradingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // final so the click listener and submitReport can capture this row's record.
        final TradeRecordModel record = records.get(position);

        String key = DateUtils.period(record.getCreatat());

        // only the first item of each date shows the date header
        if (position > 0 && TextUtils.equals(key, DateUtils.period(records.get(position - 1).getCreatat()))) {
            viewHolder.dateTxt.setVisibility(View.GONE);
        } else {
            // With periods A, A, B at positions 0 to 2, the map gets A→0 and B→2. Row 1 hides its
            // header. Entries are overwritten on rebind but never removed.
            datePositions.put(key, position);
            viewHolder.dateTxt.setVisibility(View.VISIBLE);
            viewHolder.dateTxt.setText(key);
        }
       // tradetype: 交易类型，1.充值   2.消费   3.提现  4.退款   5.电费
        switch (record.getTradetype()) {
            // Cases 4 and 6 load the same refund icon. Types outside 1 to 6 load nothing here.
            case 1:
                Glide.with(context).load(R.drawable.icon_cz_new).into(viewHolder.avatarImg);
                break;
            case 2:
                // Trade type 2 shows the organization's service logo from OrganizationStore,
                // through the URL getMidUrl builds, instead of a fixed drawable.
                ImageLoader2.displayCompanyLogo(context, OssManager.getInstance().getMidUrl(OrganizationStore.load().getServicelog()), viewHolder.avatarImg);
                break;
            case 3:
                Glide.with(context).load(R.drawable.icon_tx_new).into(viewHolder.avatarImg);
                break;
            case 4:
                Glide.with(context).load(R.drawable.icon_tk).into(viewHolder.avatarImg);
                break;
            case 5:
                Glide.with(context).load(R.drawable.icon_charge).into(viewHolder.avatarImg);
                break;
            case 6:
                Glide.with(context).load(R.drawable.icon_tk).into(viewHolder.avatarImg);
                break;
        }

        // Both inner branches build identical text, so only isplus picks the sign. For example,
        // isplus 0 with amount 1250 gives "-" followed by R.string.yuan filled with
        // centsToYuan(1250).
        if (record.getIsplus() == 1) {
            if (record.getTradetype() != 4) {
                viewHolder.priceTxt.setText("+" + activity.getString(R.string.yuan, TextFormatter.centsToYuan(record.getAmount())));
            } else {
                viewHolder.priceTxt.setText("+" + activity.getString(R.string.yuan, TextFormatter.centsToYuan(record.getAmount())));
            }
        } else {
            if (record.getTradetype() != 2) {
                viewHolder.priceTxt.setText("-" + activity.getString(R.string.yuan, TextFormatter.centsToYuan(record.getAmount())));
            } else {
                viewHolder.priceTxt.setText("-" + activity.getString(R.string.yuan, TextFormatter.centsToYuan(record.getAmount())));
            }
        }

        // The line break from formatTime becomes two spaces so the time fits on one line in this
        // row.
        viewHolder.timeTxt.setText(DateUtils.formatTime(record.getCreatat()).replace("\n", "  "));
        viewHolder.ruleTxt.setText(record.getProductdesc());

        // Replaced on every bind so a recycled row acts on the record it currently shows.
        viewHolder.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportMode) {
                    submitReport(record);
                } else {
                    // Stays null for trade types outside 1 to 6, and the check after the switch
                    // then makes the tap do nothing.
                    Intent intent = null;
                    switch (record.getTradetype()) {
                        case 1:
                            intent = new Intent(activity, RechargeInfoActivity.class);
                            // Types 1 and 3 pass only outtradeno, under the key "refundno". Type 2
                            // passes tradeno as well, and type 5 passes outtradeno as "pid".
                            intent.putExtra("refundno", record.getOuttradeno());
                            break;
                        case 2:
                            intent = new Intent(activity, PayRecordInfoActivity.class);
                            intent.putExtra("tradeno", record.getTradeno());
                            intent.putExtra("refundno", record.getOuttradeno());
                            break;
                        case 3:
                            intent = new Intent(activity, PayTakeCashInfoActivity_1.class);
                            intent.putExtra("refundno", record.getOuttradeno());
                            break;
                        case 4:
                            intent = new Intent(activity, PayRefundInfoActivity.class);
                            // Types 4 and 6 pass the whole record, which requires TradeRecordModel
                            // to be Serializable or Parcelable.
                            intent.putExtra("data", record);
                            break;
                        case 5:
                            intent = new Intent(activity, ElectricOrderDetailActivity.class);
                            intent.putExtra("pid", record.getOuttradeno());
                            break;
                        case 6:
                            intent = new Intent(activity, PayRefundInfoActivity.class);
                            intent.putExtra("data", record);
                            break;
                    }
                    if (intent != null) activity.startActivity(intent);
                }
            }
        });

    }

    /**
     * Shows the loading dialog, runs checkComplaints through TaskExecutor, and handles the outcome in
     * deliver, which always dismisses the dialog.
     */
    private void submitReport(final TradeRecordModel record) {
        // The dialog opens before the task starts. deliver closes it whatever the result.
        LoadingDialog.show(context);
        new TaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T load() {
                ComplaintsApi complaintsApi = new ComplaintsApi();
                try {
                    // A caught ApiException is returned rather than thrown, so deliver can tell
                    // failure from success by the result's type. The casts to T are unchecked.
                    return (T) complaintsApi.checkComplaints(record.getTradeno(), record.getOuttradeno());
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void deliver(T result) {
                LoadingDialog.dismiss(context);
                // The record is posted before RepotAddActivity starts, so subscribers receive it
                // ahead of that screen. Any result that is neither type only closes the dialog.
                if (result instanceof CommonModel) {
                    EventBus.getDefault().post(record);
                    RepotAddActivity.start(activity);
                } else if (result instanceof ApiException) {
                    ApiException exception = (ApiException) result;
                    ToastUtil.show(context, "您已提交申请请勿重复提交！");
                }
            }
        }));
    }

    /**
     * Returns the live map, which keeps growing as more date headers are bound.
     */
    public Map<String, Integer> getDatePositions() {
        return datePositions;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * The fields are package-private so the binding class in this package can set and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTxt)
        TextView dateTxt;
        @BindView(R.id.rootLinear)
        LinearLayout rootLinear;
        @BindView(R.id.timeTxt)
        TextView timeTxt;
        @BindView(R.id.avatarImg)
        ImageView avatarImg;
        @BindView(R.id.priceTxt)
        TextView priceTxt;
        @BindView(R.id.ruleTxt)
        TextView ruleTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
