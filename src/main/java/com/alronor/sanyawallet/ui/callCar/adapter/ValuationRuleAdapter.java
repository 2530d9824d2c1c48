/*
 * Lists car types as tappable cells and reports taps to an optional listener. Each cell shows a
 * name and an icon chosen by its type code. Rows come from the list given to the constructor.
 * onBindViewHolder sets the text and icon and attaches a click handler that passes the tapped
 * row's type code and position to the listener registered with setCarTypeSelectListener.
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

/**
 * 计价规则的adapter
 */
public class ValuationRuleAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Stays the empty list when the constructor gets null or the one-argument constructor is used,
     * so getItemCount then returns 0.
     */
    private List<CarTypeResponseBean.DataBean> dataList = new ArrayList<>();
    private CarTypeSelectListener listener;
    /**
     * Icon for any type code outside "1" to "5"; the one-argument constructor leaves it at 0.
     */
    private int defaultIconResId;

    public ValuationRuleAdapter(Context context) {
        this.context = context;
    }

    public ValuationRuleAdapter(Context context, List<CarTypeResponseBean.DataBean> dataList, int defaultIconResId) {
        this.context = context;
        if (dataList != null)
            this.dataList = dataList;
        this.defaultIconResId = defaultIconResId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_callcargrid, parent, false);
        // Rows are created as CallCarGridAdapter.ViewHolder from item_callcargrid, and
        // onBindViewHolder casts back to that type, so the two must stay in step.
        return new CallCarGridAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CallCarGridAdapter.ViewHolder viewHolder = (CallCarGridAdapter.ViewHolder) holder;

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps. With none set, the tap does nothing.
                if (listener != null) {
                    // position is the value captured when this row was bound, and the type code is
                    // looked up again from dataList at click time.
                    String carType = dataList.get(position).getCarType();
                    listener.onCarTypeSelected(carType, position);
                }

            }
        });

        String carType = dataList.get(position).getCarType();
        String carTypeName = dataList.get(position).getCarTypeName();
        viewHolder.tvCallcar.setText(carTypeName);
        // Maps the type code to an icon: for example "4" shows the taxi icon and "7" falls through
        // to defaultIconResId. A null code makes this switch throw NullPointerException.
        switch (carType) {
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
            default:
                viewHolder.imgCallcar.setImageResource(defaultIconResId);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_callcar)
        ImageView imgCallcar;
        @BindView(R.id.tv_callcar)
        TextView tvCallcar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be called at any time; passing null stops tap reports.
     */
    public void setCarTypeSelectListener(CarTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's type code as a string and its adapter position.
     */
    public interface CarTypeSelectListener {
        void onCarTypeSelected(String cartype, int position);
    }
}
