/*
 * Shows a list of complaint types as rows of item_complaint_type, each displaying only the type's
 * name. The list given to the constructor is stored as-is, and the row count and row contents are
 * read from it on every call. Tapping any row opens RepotAddActivity through the adapter's
 * context; the tapped type is not handed on, so every row leads to the same screen.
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
import com.alronor.sanyawallet.ui.mine.report.RepotAddActivity;

import io.swagger.client.model.ComplaintstypeModel;

import java.util.List;

/**
 * description:投诉订单类型适配器
 **/


public class ReportOrderAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<ComplaintstypeModel> complaintTypes;

    public ReportOrderAdapter(Context context, List<ComplaintstypeModel> complaintTypes) {
        this.context = context;
        this.complaintTypes = complaintTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with parent but attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View v = inflater.inflate(R.layout.item_complaint_type, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Declared final so the click listener below can capture this position's model.
        final ComplaintstypeModel model = complaintTypes.get(position);

        viewHolder.typeTitle.setText(model.getName());
        // The listener is set again on every bind because holders are recycled and would otherwise
        // keep the previous row's listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RepotAddActivity.start(context);
            }
        });


    }

    private void updateData(List<ComplaintstypeModel> datas) {
        // Clears and refills the same list object the constructor received, so the caller's list
        // changes too; if datas is that same list, clear empties it first and the result is zero
        // rows.
        complaintTypes.clear();
        complaintTypes.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return complaintTypes.size();

    }

    /**
     * ButterKnife.bind fills typeTitle from the item view via the matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.complaint_type_title)
        TextView typeTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
