/*
 * Shows second-level complaint types by name and decides on tap where the flow goes next. A type
 * whose name equals the R.string.order text opens TradingActivity with a "complaint" extra, and
 * any other type opens RepotAddActivity. After either branch a ComplaintTypeHolder carrying the
 * tapped type is posted on the default EventBus. The decision depends only on the displayed name
 * matching the resource string, so changing that string or its translation changes which types
 * lead to the trading screen.
 */
package com.alronor.sanyawallet.ui.mine.report.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mine.report.RepotAddActivity;
import com.alronor.sanyawallet.ui.mine.report.ComplaintTypeHolder;
import com.alronor.sanyawallet.ui.trading.TradingActivity;

import io.swagger.client.model.ComplaintstypeModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description:第二次的投诉类型详情
 **/


public class ReportTypeSecondAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<ComplaintstypeModel> complaintTypes;

    public ReportTypeSecondAdapter(Context context, List<ComplaintstypeModel> complaintTypes) {
        this.context = context;
        this.complaintTypes = complaintTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.item_complaint_type, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // final so the listener below can use the model of this position when tapped.
        final ComplaintstypeModel model = complaintTypes.get(position);

        viewHolder.typeTitle.setText(model.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // equals is exact and case-sensitive, and is called on the model's name, so a type
                // with a null name throws here.
                if (model.getName().equals(context.getResources().getString(R.string.order))) {
                    // 如果选择的是订单 则跳转到我的交易
                    Intent intent = new Intent(context, TradingActivity.class);
                    // The extra is the string pair "complaint" and "go"; TradingActivity receives
                    // it together with the launch.
                    intent.putExtra("complaint", "go");
                    context.startActivity(intent);
                } else {
                    RepotAddActivity.start(context);
                }

                // Runs after either branch, so every tap posts the selected type, whether it
                // opened the trading screen or the add screen.
                EventBus.getDefault().post(new ComplaintTypeHolder(model));

            }
        });


    }

    /**
     * Refills the constructor's list in place and refreshes all rows; if datas is that same list,
     * clear runs first and leaves it empty.
     */
    private void updateData(List<ComplaintstypeModel> datas) {
        complaintTypes.clear();
        complaintTypes.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the held list.
        return complaintTypes.size();

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.complaint_type_title)
        TextView typeTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
