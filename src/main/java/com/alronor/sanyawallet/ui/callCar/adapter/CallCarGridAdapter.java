/*
 * Fills a grid of car-type choices from CarTypeResponseBean.DataBean entries, where each cell
 * shows the entry's name and an icon chosen from its type code. Taps are not handled here. They
 * are forwarded, with the bound position, to a listener registered through setOnItemClickListener.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CarTypeResponseBean;

import java.util.ArrayList;
import java.util.List;

public class CallCarGridAdapter extends RecyclerView.Adapter{

    //自定义点击监听接口
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }

    /**
     * Starts empty and is replaced only by a non-null list given to the three-argument
     * constructor. There is no setter, so the one-argument constructor leaves the grid empty.
     */
    private List<CarTypeResponseBean.DataBean> items = new ArrayList<>();

    public Context context;

    /**
     * Icon for type codes with no case. It stays 0 when the one-argument constructor is used.
     */
    private int defaultImageRes;

    /**
     * Null until setOnItemClickListener is called, and taps made before then are dropped.
     */
    private OnItemClickListener listener;

    //构造方法传入上下文
    public CallCarGridAdapter(Context context){
        this.context = context;
    }

    //构造方法传入数据
    public CallCarGridAdapter(Context context, List<CarTypeResponseBean.DataBean> items, int defaultImageRes){
        this.context = context;
        if(items != null){
            this.items = items;
        }
        this.defaultImageRes = defaultImageRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_callcargrid,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        ViewHolder viewHolder= (ViewHolder) holder;
        //添加点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(v, position);
                }
            }
        });
        String carType = items.get(position).getCarType();
        String name = items.get(position).getCarTypeName();
        viewHolder.tvCallcar.setText(name);
        // carType must be non-null, because switching on a null String throws
        // NullPointerException. For example, "4" picks the taxi icon and "7" falls through to
        // defaultImageRes.
        switch (carType){
            case "1":
                viewHolder.imgCallcar.setImageResource(R.mipmap.icon_select_boxl_luxury_car);
                break;
            case "2":
                viewHolder.imgCallcar.setImageResource(R.mipmap.icon_select_boxl_business_purpose_vehicle);
                break;
            case "3":
                viewHolder.imgCallcar.setImageResource(R.mipmap.icon_select_boxl_comfortable_car);
                break;
            case "4":
                viewHolder.imgCallcar.setImageResource(R.mipmap.icon_select_boxl_taxi);
                break;
            case "5":
                viewHolder.imgCallcar.setImageResource(R.mipmap.icon_select_boxl_express_train);
                break;
            case "99":
                viewHolder.imgCallcar.setImageResource(R.mipmap.icon_select_boxl_phone_car);
                break;
            case "0":
                viewHolder.imgCallcar.setImageResource(R.mipmap.icon_select_boxl_sweep_code);
                break;
            default:
                viewHolder.imgCallcar.setImageResource(defaultImageRes);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_callcar) ImageView imgCallcar;
        @BindView(R.id.tv_callcar) TextView tvCallcar;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // 设置item点击事件
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

}
