/*
 * Shows a list of travel orders as selectable rows for invoicing and tracks which rows the user
 * picked. Rows are held in a list that callers replace with setItems or extend with addItems. Each
 * row's selected state lives on the item itself through isChoose and setChoose. onBindViewHolder
 * fills the row texts, sets the tick icon from that state and installs a click handler that flips
 * both the icon and the item flag. getSelectedItems later reads the flags back.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TravelOrderResponseBean;
import com.alronor.sanyawallet.ui.callCar.ChooseInvoiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程发票的adapter
 */
public class TravelQueryForInvoiceAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Starts empty so getItemCount and addItems work before any data arrives. It may be replaced
     * by a caller's list, which is then shared rather than copied.
     */
    private List<TravelOrderResponseBean.TravelOrderItem> items = new ArrayList<>();

    public TravelQueryForInvoiceAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list as is; a null list here would make getItemCount throw.
     */
    public TravelQueryForInvoiceAdapter(List<TravelOrderResponseBean.TravelOrderItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the given list becomes the
     * backing list and the whole view refreshes.
     */
    public void setItems(List<TravelOrderResponseBean.TravelOrderItem> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends into the current backing list. That may be a list the caller handed to setItems or
     * the constructor, so that caller sees the new rows too.
     */
    public void addItems(List<TravelOrderResponseBean.TravelOrderItem> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<TravelOrderResponseBean.TravelOrderItem> getItems() {
        return items;
    }

    /**
     * Returns a new list of the chosen items in display order. It is empty when nothing is chosen
     * and never null.
     */
    public List<TravelOrderResponseBean.TravelOrderItem> getSelectedItems() {
        List<TravelOrderResponseBean.TravelOrderItem> list = new ArrayList<>();
        for (TravelOrderResponseBean.TravelOrderItem item : items) {
            if (item.isChoose()) {
                list.add(item);
            }
        }
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_wirte_invoice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes the same list whose size getItemCount reports.
        final TravelOrderResponseBean.TravelOrderItem item = items.get(position);
        //订单时间
        viewHolder.tvTime.setText(item.getOrderTime());
        //起点
        viewHolder.tvStartPlace.setText(item.getDep());
        //目的地
        viewHolder.tvDestination.setText(item.getDes());
        //实付款
        viewHolder.tvPrice.setText(item.getActualMoney());
        //车型
        viewHolder.tvCarType.setText(item.getCartypeName());
        //设置选中
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the icon on screen, not from item.isChoose(). If
                // the shown drawable matches the pressed icon the row is unticked, otherwise it is
                // ticked, and the item flag is then set to match.
                boolean isChecked = false;
                if (viewHolder.imgChoose.getDrawable().getConstantState().equals(activity.getResources().getDrawable(R.mipmap.icon_public_selection_press).getConstantState())) { //选中
                    // Unticking also asks the activity to reset its select-all icon. The adapter
                    // must therefore be built with a ChooseInvoiceActivity, or the cast on the
                    // next line throws ClassCastException.
                    viewHolder.imgChoose.setImageResource(R.mipmap.icon_public_selection_normal);
                    ((ChooseInvoiceActivity) activity).resetSelectAllIcon();
                } else {
                    viewHolder.imgChoose.setImageResource(R.mipmap.icon_public_selection_press);
                    isChecked = true;
                }
                item.setChoose(isChecked);
            }
        });
        //图片
        if (item.isChoose()) { //选中状态
            // Holders are reused for other rows, so the icon must be set from the item on every
            // bind. Otherwise a recycled row would show a previous item's tick.
            viewHolder.imgChoose.setImageResource(R.mipmap.icon_public_selection_press);
        } else {
            viewHolder.imgChoose.setImageResource(R.mipmap.icon_public_selection_normal);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.tv_start_place)
        TextView tvStartPlace;
        @BindView(R.id.rl_departure)
        RelativeLayout rlDeparture;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.tv_destination)
        TextView tvDestination;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rl_destination)
        RelativeLayout rlDestination;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.rl_time)
        RelativeLayout rlTime;
        @BindView(R.id.img_choose)
        ImageView imgChoose;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img3)
        ImageView img3;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view through the matching binding class; a layout
            // without one of these ids fails here.
            ButterKnife.bind(this, view);
        }
    }
}
