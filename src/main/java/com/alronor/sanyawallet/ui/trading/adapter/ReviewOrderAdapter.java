/*
 * Shows complaint records in a RecyclerView, one item_review_order row each, with a date header
 * only on the first row of each run sharing the same DateUtils.period text. Binding compares each
 * record with the one before it to decide the header, then fills avatar, time and a status label.
 * It also records in datePositions where each header was last bound, for callers of
 * getDatePositions. Tapping a row opens PayReviewInfoActivity with that complaint.
 */
package com.alronor.sanyawallet.ui.trading.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.trading.PayReviewInfoActivity;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;

import io.swagger.client.model.ComplaintsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申诉记录要展示的记录  adapter
 */
public class ReviewOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps each date header text to the adapter position of the row last bound showing it. This class only
     * adds entries, and callers reach the map through getDatePositions.
     */
    Map<String, Integer> datePositions = new HashMap<>();
    Activity activity;
    List<ComplaintsModel> complaints;

    /**
     * Both references are stored as given. The list is not copied, so binding and getItemCount
     * read the caller's list.
     */
    public ReviewOrderAdapter(Activity activity, List<ComplaintsModel> complaints) {
        this.activity = activity;
        this.complaints = complaints;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_order, parent, false);
        return new ReviewOrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // final so the click listener created below can capture this row's complaint.
        final ComplaintsModel complaint = complaints.get(position);

        String key = DateUtils.period(complaint.getCreatat());

        // only the first item of each date shows the date header
        if (position > 0 && TextUtils.equals(key, DateUtils.period(complaints.get(position - 1).getCreatat()))) {
            // Example: periods A, A, B at positions 0, 1, 2. Row 0 shows A, row 1 hides its
            // header, and row 2 shows B. Both branches set visibility because rows are recycled.
            viewHolder.dateTxt.setVisibility(View.GONE);
        } else {
            // Rebinding overwrites the position for a key, and keys are never removed. After the
            // list changes, the map can still hold old dates and positions.
            datePositions.put(key, position);
            viewHolder.dateTxt.setVisibility(View.VISIBLE);
            viewHolder.dateTxt.setText(key);
        }

        // The avatar comes from the current user, not from the complaint, so every row shows the
        // same image.
        String avatar = new UserManager().getUser().getAvatar();
        ImageLoader2.displayCompanyLogo(activity, OssManager.getInstance().getMidUrl(avatar), viewHolder.avatarImg);
        viewHolder.timeTxt.setText(DateUtils.formatTime(complaint.getCreatat()));
        // Only statuses 1, 2 and 3 set a label. Status 3 is drawn in red, and 1 and 2 in
        // colorAccent.
        switch (complaint.getStatus()){
            case 1:
                viewHolder.reviewStatusTxt.setText("复核中");
                viewHolder.reviewStatusTxt.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                break;
            case 2:
                viewHolder.reviewStatusTxt.setText("已退款");
                viewHolder.reviewStatusTxt.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                break;
            case 3:
                viewHolder.reviewStatusTxt.setText("驳回");
                viewHolder.reviewStatusTxt.setTextColor(activity.getResources().getColor(R.color.red));
                break;
        }

        // A new listener is set on each bind, so a recycled row always opens the complaint it
        // currently shows.
        viewHolder.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PayReviewInfoActivity.class);
                // putExtra with a model object compiles only if ComplaintsModel is Serializable or
                // Parcelable. The detail screen reads it back under this key.
                intent.putExtra("revieworderModel",complaint);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Returns the live map, so callers see entries added by later binds.
     */
    public Map<String, Integer> getDatePositions() {
        return datePositions;
    }

    @Override
    public int getItemCount() {
        return complaints.size();
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them
     * during ButterKnife.bind.
     */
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
        @BindView(R.id.reviewStatusTxt)
        TextView reviewStatusTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
