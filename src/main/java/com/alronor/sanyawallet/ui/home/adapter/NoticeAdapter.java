/*
 * Shows a list of notices, one per row, with the title, the content, the organization's service
 * name and a formatted creation time. The title is built with its flag set when DateUtils.isNewer
 * reports the notice's creation date as newer than selectedDate. The caller supplies that date
 * through setSelectedDate.
 */
package com.alronor.sanyawallet.ui.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.NoticeModel;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<NoticeModel> notices;
    Activity activity;
    /**
     * Date that notice creation times are compared against; changing it affects only rows bound
     * afterwards.
     */
    String selectedDate = "";

    public NoticeAdapter(Activity activity, List<NoticeModel> notices) {
        this.activity = activity;
        // The given list is stored as is, so the caller's later changes to it appear once the
        // adapter is notified.
        this.notices = notices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        NoticeModel noticeModel = notices.get(position);
        // The two branches differ only in the flag passed to buildHornSpan; the title text is the
        // same.
        if (DateUtils.isNewer(noticeModel.getCreatat(), selectedDate)) {
            viewHolder.titleTxt.setText(TextFormatter.buildHornSpan(activity, noticeModel.getTitle(), true));
        } else {
            viewHolder.titleTxt.setText(TextFormatter.buildHornSpan(activity, noticeModel.getTitle(), false));
        }

        viewHolder.contentTxt.setText(noticeModel.getContent());
        // Every row shows the same service name, loaded again from OrganizationStore on each bind.
        viewHolder.busCompanyTxt.setText(OrganizationStore.load().getServicename());
        viewHolder.timeTxt.setText(DateUtils.format(noticeModel.getCreatat()));
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * Does not notify the adapter. Rows already on screen keep their old title flag until they are
     * rebound, for example after notifyDataSetChanged.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public int getItemCount() {
        // Row count follows the stored list directly, so rows appear or disappear as that list
        // changes.
        return notices.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTxt)
        TextView titleTxt;
        @BindView(R.id.contentTxt)
        TextView contentTxt;
        @BindView(R.id.busCompanyTxt)
        TextView busCompanyTxt;
        @BindView(R.id.timeTxt)
        TextView timeTxt;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four text views from item_notice; each must be present with the declared
            // type, or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
