package com.alronor.sanyawallet.ui.callCar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The trips inside one invoice: route on the first line, time, car type and fare on the second.
 */
public class InvoiceInfoDetailAdapter extends RecyclerView.Adapter<InvoiceInfoDetailAdapter.ViewHolder> {
    private Context context;
    private List<InvoiceDetailResponse.InvoiceOrder> orders = new ArrayList<>();

    public InvoiceInfoDetailAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; a null list clears them. */
    public void setOrders(List<InvoiceDetailResponse.InvoiceOrder> orders) {
        this.orders = orders == null ? new ArrayList<InvoiceDetailResponse.InvoiceOrder>() : orders;
        notifyDataSetChanged();
    }

    /** Appends a page; a null list is ignored. */
    public void addOrders(List<InvoiceDetailResponse.InvoiceOrder> orders) {
        if (orders != null) {
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InvoiceDetailResponse.InvoiceOrder order = orders.get(position);
        holder.route.setText(order.getDep() + " → " + order.getDes());
        holder.info.setText(order.getOrderTime() + "  " + order.getCartypeName() + "  " + order.getActualMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView route;
        TextView info;

        ViewHolder(View view) {
            super(view);
            route = view.findViewById(android.R.id.text1);
            info = view.findViewById(android.R.id.text2);
        }
    }
}
