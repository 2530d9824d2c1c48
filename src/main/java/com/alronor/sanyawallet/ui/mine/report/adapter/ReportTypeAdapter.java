/*
 * Shows top-level complaint types as rows that display each type's name from the list passed to
 * the constructor. A tap always posts a ComplaintTypeWrapper for the tapped type on the default
 * EventBus. When that type has child types, the tap also opens ReportTypeSecondActivity with the
 * child list, so the choice can continue one level down; otherwise the event alone reports the
 * choice.
 */
package com.alronor.sanyawallet.ui.mine.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mine.report.ReportTypeSecondActivity;
import com.alronor.sanyawallet.ui.mine.report.ComplaintTypeWrapper;

import io.swagger.client.model.ComplaintstypeModel;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description:投诉类型适配器
 **/


public class ReportTypeAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<ComplaintstypeModel> complaintTypes;

    public ReportTypeAdapter(Context context, List<ComplaintstypeModel> complaintTypes) {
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

        // final so the anonymous click listener can read the model bound at this position.
        final ComplaintstypeModel model = complaintTypes.get(position);

        viewHolder.typeTitle.setText(model.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both null and an empty child list count as no children: a type with three
                // children posts the event and opens the second screen with those three, while a
                // type with none only posts the event.
                if (model.getSontypes() != null && model.getSontypes().size() != 0) {
                    // The event is posted before the second screen is started, so the selection is
                    // announced whichever branch runs.
                    EventBus.getDefault().post(new ComplaintTypeWrapper(model));

                    // The cast compiles for any List but throws ClassCastException at run time if
                    // the list object from getSontypes is not Serializable.
                    ReportTypeSecondActivity.start(context, (Serializable) model.getSontypes());
                } else {
                    EventBus.getDefault().post(new ComplaintTypeWrapper(model));
                }

            }
        });


    }

    /**
     * Replaces the contents of the constructor's list in place and redraws every row; passing that
     * same list empties it because clear runs before addAll.
     */
    private void updateData(List<ComplaintstypeModel> datas) {
        complaintTypes.clear();
        complaintTypes.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Row count follows the held list, so it must not be null when RecyclerView asks.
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
