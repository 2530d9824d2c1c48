/*
 * Shows a list of charging orders in a RecyclerView and opens a detail screen for the tapped
 * order. The caller supplies orders through setItems or appendItems. Neither of them notifies the
 * RecyclerView, so the caller must trigger a refresh afterwards. onBindViewHolder shows a header
 * only on the first row, writes the station and pile names and the rated_soc value, and picks a
 * battery icon from that value. Each row's click listener sends that row's order id, device id and
 * port index to ChargingDetailActivity.
 */
package com.alronor.sanyawallet.ui.electric.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingListResponse;
import com.alronor.sanyawallet.ui.electric.ChargingDetailActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.util.ArrayList;
import java.util.List;

public class ChargingListAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives.
     */
    private List<ChargingListResponse.ChargingOrder> items = new ArrayList<>();
    public Context context;

    public ChargingListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference, so later appendItems calls add to the list passed in here.
     */
    public void setItems(List<ChargingListResponse.ChargingOrder> items) {
        this.items = items;
    }

    public void appendItems(List<ChargingListResponse.ChargingOrder> newItems) {
        // A null batch is ignored and the list stays as it was.
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_charging_list, parent, false);
        return new ChargingListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ChargingListAdapter.ViewHolder) holder;

        // Only position 0 shows tvRecord. The else branch matters because a recycled holder may
        // have been shown at position 0 earlier.
        if(position == 0){
            viewHolder.tvRecord.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvRecord.setVisibility(View.GONE);
        }
        ChargingListResponse.ChargingOrder order = items.get(position);

        viewHolder.tvAddress.setText(order.getStation_name() + order.getPile_name());
        // Appending "" makes setText receive the number as text rather than as a resource id.
        viewHolder.tvElectricNum.setText(order.getRated_soc()+"");
        // The thresholds split rated_soc into four icons. For example, 24 picks the 25 icon, 30
        // the 50 icon, 74 the 75 icon, and 75 or more the 100 icon.
        if(order.getRated_soc() < 25 ){
            viewHolder.img.setImageResource(R.drawable.icon_charging_order_battery_is_25);
        }else if(order.getRated_soc() < 50){
            viewHolder.img.setImageResource(R.drawable.icon_charging_order_battery_is_50);
        }else if(order.getRated_soc() < 75){
            viewHolder.img.setImageResource(R.drawable.icon_charging_order_battery_is_75);
        }else{
            viewHolder.img.setImageResource(R.drawable.icon_charging_order_battery_is_100);
        }
        // A new listener is set on every bind, so it captures the order now at this position
        // rather than one from an earlier bind of the same holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ChargingDetailActivity.class);
                // ChargingDetailActivity receives this marker extra alongside the order id, pile
                // number and gun number.
                intent.putExtra("ChargingListActivity", "ChargingListActivity");
                intent.putExtra("orderId",order.getId());
                intent.putExtra("pileNo",order.getDevice_id());
                intent.putExtra("gunNo",order.getCharge_port_index());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the matching
     * binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_record)
        TextView tvRecord;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_electric_num)
        TextView tvElectricNum;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
