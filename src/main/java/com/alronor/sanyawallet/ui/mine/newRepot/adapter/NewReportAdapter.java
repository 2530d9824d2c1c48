/*
 * Shows complaints as one list in two sections: entries with status 1 or 3 under a pending title,
 * a divider, then every other entry under a done title. buildItems flattens the input into that
 * order and tags each row with a view type. getItemViewType reads the tag back, onCreateViewHolder
 * inflates a matching layout and onBindViewHolder fills it. Empty or null input yields one
 * empty-state row, and tapping a complaint opens the detail screen.
 */
package com.alronor.sanyawallet.ui.mine.newRepot.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mine.newRepot.NewRepotActivity;
import com.alronor.sanyawallet.ui.mine.newRepot.NewRepotDetailActivity;
import com.alronor.sanyawallet.util.DateUtils;

import io.swagger.client.model.NewComplaintsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版投诉列表适配器
 */

public class NewReportAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds are stored in each model via setType and returned unchanged by getItemViewType, so
     * each value needs its own case in onCreateViewHolder.
     */
    static final int TYPE_REPORT_PENDING = 1;   //待处理item类型
    static final int TYPE_REPORT_DONE = 2;//已处理item类型
    static final int TYPE_TITLE_PENDING = 3;//待处理title类型
    static final int TYPE_TITLE_DONE = 4;//已处理title类型
    static final int TYPE_LINE = 5;//分割线类型
    static final int TYPE_EMPTY = 6;//空布局

    List<NewComplaintsModel> items;
    NewRepotActivity activity;

    public NewReportAdapter(NewRepotActivity context, List<NewComplaintsModel> _items) {
        activity = context;
        this.items = buildItems(_items);
    }

    /**
     * Rebuilds the sections from the new list but does not refresh the view itself, so callers
     * need to notify the adapter afterwards.
     */
    public void setItems(List<NewComplaintsModel> _items) {
        items.clear();
        items = buildItems(_items);
    }

    /**
     * Builds a new list, so the caller's list keeps its order, but the input models get their type
     * overwritten. Example: statuses 1, 2, 3 give [pending title num 2, model 1, model 3, divider,
     * done title num 1, model 2], six rows.
     */
    private List<NewComplaintsModel> buildItems(List<NewComplaintsModel> _items) {
        List<NewComplaintsModel> temps = new ArrayList<>();
        // Null or empty input returns an empty list, which getItemCount turns into the single
        // empty row.
        if (_items != null && _items.size() > 0) {
            List<NewComplaintsModel> list_pending = new ArrayList<>();//未处理
            List<NewComplaintsModel> list_done = new ArrayList<>();//已处理
            for (NewComplaintsModel model : _items) {
                // Null entries are dropped and not counted in either title's number.
                if (model == null) {
                    continue;
                }
                // Comparing through Integer.valueOf(...).equals avoids unboxing, so a null status
                // falls into the done branch instead of throwing.
                if (Integer.valueOf(1).equals(model.getStatus()) || Integer.valueOf(3).equals(model.getStatus())) {//未处理
                    model.setType(TYPE_REPORT_PENDING);
                    list_pending.add(model);
                } else {//已处理
                    model.setType(TYPE_REPORT_DONE);
                    list_done.add(model);
                }
            }
            //标题1(待处理)
            NewComplaintsModel pending_title = new NewComplaintsModel();
            pending_title.setType(TYPE_TITLE_PENDING);
            pending_title.setNum(list_pending.size());
            //标题2(已处理)
            NewComplaintsModel done_title = new NewComplaintsModel();
            done_title.setType(TYPE_TITLE_DONE);
            done_title.setNum(list_done.size());
            //分割线
            NewComplaintsModel line = new NewComplaintsModel();
            line.setType(TYPE_LINE);
            //添加待处理
            temps.add(pending_title);
            temps.addAll(list_pending);
            //添加分割线
            temps.add(line);
            //已处理
            temps.add(done_title);
            temps.addAll(list_done);
        }
        return temps;
    }

    @Override
    public int getItemViewType(int position) {
        //列表为空
        if (items.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return items.get(position).getType();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Pending and done entries share one layout, as do the two titles; the type only decides
        // the text set in onBindViewHolder.
        switch (viewType) {
            case TYPE_REPORT_PENDING://未处理
            case TYPE_REPORT_DONE://已处理
                itemView = LayoutInflater.from(activity).inflate(R.layout.item_new_report, parent, false);
                return new ViewHolder(itemView);
            case TYPE_TITLE_PENDING://标题
            case TYPE_TITLE_DONE:
                itemView = LayoutInflater.from(activity).inflate(R.layout.item_new_title_report, parent, false);
                return new TitleViewHolder(itemView);
            case TYPE_LINE://分割线
                itemView = LayoutInflater.from(activity).inflate(R.layout.item_report_line, parent, false);
                return new LineViewHolder(itemView);
            case TYPE_EMPTY:
                itemView = LayoutInflater.from(activity).inflate(R.layout.item_new_empty, parent, false);
                return new EmtityViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty-state row is left as inflated; items is empty then, so it must not be indexed.
        if (holder instanceof EmtityViewHolder) {

        } else {
            //获取item
            final NewComplaintsModel complaint = items.get(position);
            if (holder instanceof TitleViewHolder) {//标题
                if (complaint.getType() == TYPE_TITLE_PENDING) {
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    titleViewHolder.tv_status.setText("处理中");
                    // Appending an empty string turns the count into text, because setText with a
                    // bare int is read as a string resource id.
                    titleViewHolder.tv_count.setText(complaint.getNum() + "");
                } else {
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    titleViewHolder.tv_status.setText("已处理");
                    titleViewHolder.tv_count.setText(complaint.getNum() + "");
                }

            } else if (holder instanceof ViewHolder) {//item
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tv_report_content.setText(complaint.getContent());
                viewHolder.tv_report_type.setText(complaint.getTypename());
                Integer statusValue = complaint.getStatus();
                // A missing status becomes 0 and reaches the default case, which blanks both time
                // and status.
                int status = statusValue != null ? statusValue : 0;
                switch (status) {
                    case 1://待处理
                        // Open entries (1 and 3) show their creation time, while closed ones (2
                        // and 4) show the handling time.
                        viewHolder.tv_time.setText(DateUtils.formatDate(complaint.getCreatat()));
                        viewHolder.tv_status.setText("待处理");
                        break;
                    case 2://已处理
                        // An empty handling time is shown as blank instead of being passed to
                        // formatDate.
                        if (!TextUtils.isEmpty(complaint.getHandat())) {
                            viewHolder.tv_time.setText(DateUtils.formatDate(complaint.getHandat()));
                        } else {
                            viewHolder.tv_time.setText("");
                        }
                        viewHolder.tv_status.setText("已处理");
                        break;
                    case 3://处理中
                        viewHolder.tv_time.setText(DateUtils.formatDate(complaint.getCreatat()));
                        viewHolder.tv_status.setText("处理中");
                        break;
                    case 4://已退款
                        if (!TextUtils.isEmpty(complaint.getHandat())) {
                            viewHolder.tv_time.setText(DateUtils.formatDate(complaint.getHandat()));
                        } else {
                            viewHolder.tv_time.setText("");
                        }
                        viewHolder.tv_status.setText("已退款");
                        break;
                    // Statuses other than 1 to 4 are grouped as done by buildItems but show blank
                    // time and status here.
                    default:
                        viewHolder.tv_time.setText("");
                        viewHolder.tv_status.setText("");
                        break;
                }
                // The listener is set only on complaint rows, and complaint is final so the click
                // uses the model bound at this position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, NewRepotDetailActivity.class);
                        // The whole model travels in the intent under the key complaintsModel.
                        intent.putExtra("complaintsModel", complaint);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row when empty so the placeholder appears; otherwise the count equals the
        // flattened list, titles and divider included.
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size();
        }
    }

    /**
     * Holder for complaint rows; ButterKnife.bind fills the annotated fields through
     * NewReportAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_report_content)
        TextView tv_report_content;
        @BindView(R.id.tv_report_type)
        TextView tv_report_type;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status)
        TextView tv_status;
        @BindView(R.id.tv_count)
        TextView tv_count;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;

        public LineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EmtityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv)
        TextView tv;

        public EmtityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
