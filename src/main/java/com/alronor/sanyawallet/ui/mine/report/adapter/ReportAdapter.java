/*
 * Lists complaints in a RecyclerView, or a single placeholder row when the list is empty.
 * getItemCount and getItemViewType both check reports.size(), so the placeholder appears exactly
 * when there are no reports. The placeholder's button opens RepotAddActivity. Each real row shows
 * content, type, date and a status badge whose background and label come from the status code, and
 * tapping the row opens RepotDetailActivity with the complaint. The adapter keeps the caller's
 * list itself, so changes to it appear after a notify call.
 */
package com.alronor.sanyawallet.ui.mine.report.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.EmptyViewHolder;
import com.alronor.sanyawallet.ui.mine.report.RepotActivity;
import com.alronor.sanyawallet.ui.mine.report.RepotAddActivity;
import com.alronor.sanyawallet.ui.mine.report.RepotDetailActivity;
import com.alronor.sanyawallet.util.DateUtils;

import io.swagger.client.model.ComplaintsModel;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter {
    RepotActivity activity;
    List<ComplaintsModel> reports;

    public ReportAdapter(RepotActivity activity, List<ComplaintsModel> reports) {
        this.activity = activity;
        this.reports = reports;
    }

    @Override
    public int getItemViewType(int position) {
        // 10004 is the view type of the empty placeholder
        if (reports.size() == 0)
            return 10004;
        // Real rows get the default view type 0, which onCreateViewHolder handles as any type
        // other than 10004.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 10004) {
            // Inflated with the parent for layout params but not attached, since RecyclerView
            // attaches item views itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_report, parent, false);
            return new ViewHolder(view);
        } else {
            return new EmptyViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides how to bind. The placeholder's click
        // listener is set again on every bind.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.setType(EmptyViewHolder.EmptyType.REPORT);
            emptyHolder.setOperationListener(new EmptyViewHolder.OnOperationClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(activity, RepotAddActivity.class);
                    activity.startActivity(intent);
                }
            });
            // The placeholder has no item data, so null is passed.
            emptyHolder.bindData(null);
        } else if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            // Final so the row's click listener sends this exact model. The detail screen reads it
            // back with getSerializableExtra under "complaintsModel".
            final ComplaintsModel complaint = reports.get(position);
            itemHolder.contentTxt.setText(complaint.getContent());

            // An unknown status leaves drawable at 0, and setBackgroundResource(0) removes the
            // background. For example, status 5 shows a badge with no shape.
            int drawable = 0;
            switch (complaint.getStatus()) {
                case 1:
                    drawable = R.drawable.shape_report_be;
                    break;
                case 2:
                    drawable = R.drawable.shape_report_ed;
                    break;
                case 3:
                    drawable = R.drawable.shape_report_ing;
                    break;
                case 4:
                    drawable = R.drawable.shape_report_tk;
                    break;
            }
            itemHolder.statusTxt.setBackgroundResource(drawable);
            // The same four codes give the badge text. Other codes keep whatever text the recycled
            // view last had.
            switch (complaint.getStatus()) {
                case 1:
                    itemHolder.statusTxt.setText("待处理");
                    break;
                case 2:
                    itemHolder.statusTxt.setText("已处理");
                    break;
                case 3:
                    itemHolder.statusTxt.setText("处理中");
                    break;
                case 4:
                    itemHolder.statusTxt.setText("已退款");
                    break;
            }
            itemHolder.typeTxt.setText(complaint.getTypename());
            itemHolder.timeTxt.setText(DateUtils.formatDate(complaint.getCreatat()));

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RepotDetailActivity.class);
                    intent.putExtra("complaintsModel", complaint);
                    activity.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts one item when the list is empty so the placeholder row has a position. For
        // example, 0 reports gives 1 and 3 reports gives 3.
        if (reports.size() == 0)
            return 1;
        return reports.size();
    }

    /**
     * Fields are filled by ReportAdapter$ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.statusTxt)
        TextView statusTxt;
        @BindView(R.id.contentTxt)
        TextView contentTxt;
        @BindView(R.id.typeTxt)
        TextView typeTxt;
        @BindView(R.id.timeTxt)
        TextView timeTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
