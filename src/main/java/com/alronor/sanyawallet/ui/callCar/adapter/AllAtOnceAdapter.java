/*
 * Shows a checkable list of car types, where each row shows a type label, an estimated price and a
 * check box driven by a CarItem. onBindViewHolder turns the item's type code into a label and a
 * price text, and writes the label back into the item's name, so a name is set only once its row
 * has been bound. Tapping a row flips its checked flag in the shared item list. A tap on the "99"
 * row copies that flag to every enabled item, and then the whole list is redrawn.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键叫车列表Adapter
 */

public class AllAtOnceAdapter extends RecyclerView.Adapter{

    /**
     * Backing list, shared by reference with whoever passed it in or reads it through getItems, so
     * check states changed by taps are visible to that caller.
     */
    private List<CarItem> items = new ArrayList<>();

    public Context context;

    //构造方法传入上下文
    public AllAtOnceAdapter(Context context){
        this.context = context;
    }

    public AllAtOnceAdapter(Context context, List<CarItem> items){
        this.context = context;
        // A null list is ignored and the empty list is kept, so getItemCount returns 0 instead of
        // throwing.
        if (items!=null) this.items = items;
    }

    /**
     * Replaces the list by reference and redraws every row. A null argument changes nothing and
     * triggers no redraw.
     */
    public void setItems(List<CarItem> items){
        if (items!=null){
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public List<CarItem> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_call_car,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        AllAtOnceAdapter.ViewHolder viewHolder= (AllAtOnceAdapter.ViewHolder) holder;
        final CarItem item = items.get(position);
        viewHolder.rbChoose.setChecked(item.isChecked());
        // The type must be non-null, because switching on a null String throws
        // NullPointerException. A code with no case leaves the label and price views as they were
        // last bound.
        switch (item.getType()){
            case "1":
                viewHolder.tvCarType.setText("豪华车");
                // The price is wrapped as an estimate, e.g. price "32" shows "约32元".
                viewHolder.tvPrice.setText("约"+item.getPrice()+"元");
                item.setName("豪华车");
                break;
            case "2":
                viewHolder.tvCarType.setText("七座商务");
                viewHolder.tvPrice.setText("约"+item.getPrice()+"元");
                item.setName("七座商务");
                break;
            case "3":
                viewHolder.tvCarType.setText("舒适型");
                viewHolder.tvPrice.setText("约"+item.getPrice()+"元");
                item.setName("舒适型");
                break;
            case "4":
                viewHolder.tvCarType.setText("出租车");
                // This type shows the price string as it is, with no wrapping.
                viewHolder.tvPrice.setText(item.getPrice());
                item.setName("出租车");
                break;
            case "5":
                viewHolder.tvCarType.setText("快车");
                viewHolder.tvPrice.setText("约"+item.getPrice()+"元");
                item.setName("快车");
                break;
            // This row shows no price and does not set a name.
            case "99":
                viewHolder.tvCarType.setText("以上全部车型");
                viewHolder.tvPrice.setText("");
                break;
        }
        items.set(position,item);
        //添加点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 禁用时不触发事件
                if (item.isDisabled()) return;
                boolean isChecked = !item.isChecked();
                item.setChecked(isChecked);
                items.set(position,item);

                // Example: tapping an unchecked "99" row sets checked to true on it and on every
                // item whose disabled flag is false. Disabled items keep their own flag.
                if (item.getType().equals("99")){
                    // 全部车型时同时更改全部条目的状态
                    for (int i = 0;i < items.size();i++){
                        CarItem carItem = items.get(i);
                        if (!carItem.isDisabled()){
                            carItem.setChecked(isChecked);
                            items.set(i,carItem);
                        }
                    }
                }
                // A full redraw is needed so that every check box, not only the tapped one,
                // reflects the new flags.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rb_choose) CheckBox rbChoose;
        @BindView(R.id.tv_car_type) TextView tvCarType;
        @BindView(R.id.tv_price) TextView tvPrice;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //自定义点击监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //定义数据项
    public static class CarItem{
        /**
         * Disabled blocks taps and cascades, type selects the label and price format, checked
         * drives the check box, and name is filled in during binding.
         */
        private boolean disabled;
        private String type;
        private boolean checked;
        private String price;
        private String name;

        public CarItem() {
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

}
