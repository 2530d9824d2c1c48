/*
 * Lists traffic card ride records. Each row shows a logo, the fare as a negative yuan amount, the
 * boarding time, and the line with its stations. Rows are grouped by day: a row shows the date
 * header only when its day differs from the previous record's day. While binding, the header
 * position for each day is recorded in datePositions, which getDatePositions exposes; a day gets
 * an entry only once one of its header rows has been bound.
 */
package com.alronor.sanyawallet.ui.card.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.IcCompleteRecordModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交通卡交易记录列表
 */
public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;

    // date -> position of the first item that shows the date header
    Map<String,Integer> datePositions=new HashMap<>();

    /**
     * Grouping compares only neighbouring records, so the list should be sorted by boarding time;
     * a day that reappears after another day gets a second header.
     */
    List<IcCompleteRecordModel> records;

    public TransactionAdapter(Activity activity, List<IcCompleteRecordModel> recordList) {
        this.activity = activity;
        this.records=recordList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_trading, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

       ViewHolder viewHolder=(ViewHolder) holder;
       IcCompleteRecordModel model=records.get(position);

        String date= DateUtils.formatDay(model.getGetonat());

        // Both branches set visibility because a recycled holder keeps the previous row's state.
        // Example: records boarding on days A, A, B show headers at positions 0 and 2; position 1
        // hides its header because its day matches position 0.
        if(position>0&&TextUtils.equals(date,DateUtils.formatDay(records.get(position-1).getGetonat()))){
            viewHolder.dateTxt.setVisibility(View.GONE);
        }else {
            // Binding the same day's header row again overwrites the entry with the same position.
            datePositions.put(date,position);
            viewHolder.dateTxt.setVisibility(View.VISIBLE);
            viewHolder.dateTxt.setText(date);
        }

        ImageLoader2.displayCompanyLogo(activity, OssManager.getInstance().getMidUrl(OrganizationStore.load().getServicelog()),viewHolder.avatarImg);

        // The price is in cents; it is converted to yuan, put into the yuan string resource, and
        // prefixed with a minus sign.
        viewHolder.priceTxt.setText("-"+activity.getString(R.string.yuan,TextFormatter.centsToYuan(model.getPrice())));

        viewHolder.timeTxt.setText(DateUtils.formatTime(model.getGetonat()));

        // When ispart is 1, only the line and boarding station are shown; any other value also
        // adds the alighting station after dashes.
        if(model.getIspart()==1){
            viewHolder.ruleTxt.setText(model.getLinename()+"  "+model.getUpstationname());
        }else {
            viewHolder.ruleTxt.setText(model.getLinename()+"  "+model.getUpstationname()+"----"+model.getDownstationname());
        }
    }

    /**
     * Returns the live map rather than a copy, so callers see entries added by later binds.
     */
    public Map<String, Integer> getDatePositions() {
        return datePositions;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTxt)
        TextView dateTxt;
        @BindView(R.id.rootLinear)
        LinearLayout rootLinear;
        @BindView(R.id.timeTxt)
        TextView timeTxt;
        @BindView(R.id.avatarImg)
        ImageView avatarImg;
        @BindView(R.id.priceTxt)
        TextView priceTxt;
        @BindView(R.id.ruleTxt)
        TextView ruleTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
