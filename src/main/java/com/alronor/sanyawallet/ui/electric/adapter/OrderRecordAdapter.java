package com.alronor.sanyawallet.ui.electric.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingOrderListBean;
import com.alronor.sanyawallet.ui.electric.ElectricOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished and pending charging orders: station and pile, start time, state and total fee; a row
 * opens the order's detail. setRecords does not notify, the caller does.
 */
public class OrderRecordAdapter extends RecyclerView.Adapter<OrderRecordAdapter.ViewHolder> {

    private final Activity activity;
    private List<ChargingOrderListBean.OrderItem> records = new ArrayList<>();

    public OrderRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setRecords(List<ChargingOrderListBean.OrderItem> records) {
        this.records = records;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_trading, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChargingOrderListBean.OrderItem item = records.get(position);
        holder.avatarImg.setImageResource(R.mipmap.electric);
        holder.ruleTxt.setText(item.getStation_name() + "  " + item.getPile_name());
        holder.dateTxt.setText(item.getCharge_start_time());
        holder.timeTxt.setText(stateText(item.getOrder_state()));
        holder.priceTxt.setText(activity.getString(R.string.yuan, item.getCharge_total_fee()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ElectricOrderDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("pid", item.getPile_id());
                intent.putExtra("bean", item);
                activity.startActivity(intent);
            }
        });
    }

    /** 32-34 failed, 38-39 still being settled, anything else finished. */
    private static String stateText(String state) {
        if ("32".equals(state) || "33".equals(state) || "34".equals(state)) {
            return "充电失败";
        }
        if ("38".equals(state) || "39".equals(state)) {
            return "处理中";
        }
        return "已完成";
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView dateTxt;
        final TextView timeTxt;
        final ImageView avatarImg;
        final TextView priceTxt;
        final TextView ruleTxt;

        ViewHolder(View itemView) {
            super(itemView);
            dateTxt = itemView.findViewById(R.id.dateTxt);
            timeTxt = itemView.findViewById(R.id.timeTxt);
            avatarImg = itemView.findViewById(R.id.avatarImg);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            ruleTxt = itemView.findViewById(R.id.ruleTxt);
        }
    }
}
