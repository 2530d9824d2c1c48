/*
 * Shows a checkable list of car types backed by CallingCarItem objects, with a label, an estimated
 * price and a check box in each row. Binding maps each type code to a label and a price text, and
 * records the label as the item's name. A tap flips the row's checked flag in the shared list. On
 * the "99" row, that same flag is copied to every item, because these items have no disabled
 * state, and then all rows are redrawn.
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

public class CallingAdapter extends RecyclerView.Adapter{

    /**
     * Backing list, shared by reference with the caller that supplied it and with readers of
     * getItems, so taps change the caller's items directly.
     */
    private List<CallingCarItem> items = new ArrayList<>();

    public Context context;

    //构造方法传入上下文
    public CallingAdapter(Context context){
        this.context = context;
    }

    public CallingAdapter(Context context, List<CallingCarItem> items){
        this.context = context;
        // A null list is ignored and the empty default is kept.
        if (items!=null) this.items = items;
    }

    /**
     * Swaps in the new list and redraws every row. Null is ignored without a redraw.
     */
    public void setItems(List<CallingCarItem> items){
        if (items!=null){
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public List<CallingCarItem> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_calling_car,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        ViewHolder viewHolder= (ViewHolder) holder;
        final CallingCarItem item = items.get(position);
        viewHolder.rbChoose.setChecked(item.isChecked());
        // The type must be non-null, because switching on a null String throws
        // NullPointerException. An unmatched code leaves the label and price views as last bound,
        // and the name unchanged.
        switch (item.getType()){
            case "1":
                viewHolder.tvCarType.setText("豪华车");
                // Example: price "18" is shown as "约18元".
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
                // This type shows the price string unwrapped.
                viewHolder.tvPrice.setText(item.getPrice());
                item.setName("出租车");
                break;
            case "5":
                viewHolder.tvCarType.setText("快车");
                viewHolder.tvPrice.setText("约"+item.getPrice()+"元");
                item.setName("快车");
                break;
            case "99":
                viewHolder.tvCarType.setText("以上全部车型");
                viewHolder.tvPrice.setText("");
                // This row shows no price and leaves the name unchanged.
                break;
        }
        items.set(position,item);
        //添加点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no disabled check here, so every tap toggles the row.
                boolean isChecked = !item.isChecked();
                item.setChecked(isChecked);
                items.set(position,item);

                // Example: tapping a checked "99" row unchecks it and every other item, including
                // ones that were checked individually.
                if (item.getType().equals("99")){
                    // 全部车型时同时更改全部条目的状态
                    for (int i = 0;i < items.size();i++){
                        CallingCarItem carItem = items.get(i);
                        carItem.setChecked(isChecked);
                        items.set(i,carItem);
                    }
                }
                // Redraws all rows so that every check box matches the updated flags.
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
    public static class CallingCarItem{
        /**
         * Type selects the label and price format, checked drives the check box, price is shown as
         * text, and name is filled in during binding.
         */
        private String type;
        private boolean checked;
        private String price;
        private String name;

        public CallingCarItem() {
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
