/*
 * Lists stations followed by one trailing ClearViewHolder row, so positions 0 to size-1 are
 * stations and the count is always size+1. Tapping a station saves it to BusStationStore and opens
 * its detail. In delete mode, a long press asks to remove the station from both the store and the
 * list, and the trailing row can clear both at once. The list belongs to the owner and is changed
 * in place by both the owner and this adapter.
 */
package com.alronor.sanyawallet.ui.bus.site.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.ClearViewHolder;
import com.alronor.sanyawallet.storage.BusStationStore;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.model.BusStationModel;

import java.util.List;

public class SiteSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<BusStationModel> stations;
    /**
     * Set by the owner and read on every bind, so a change affects rows only after they are
     * rebound.
     */
    boolean deleteMode;

    public SiteSearchAdapter(Activity activity, List<BusStationModel> stations) {
        this.activity = activity;
        this.stations = stations;
    }

    @Override
    public int getItemViewType(int position) {
        // The row after the last station holds the clear-history action
        if (position == stations.size()) {
            // onCreateViewHolder checks for this same value. With 3 stations, positions 0–2 get
            // the default type and position 3 gets this one.
            return 10003;
        }
        // The default type for station rows.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 10003) {
            return new ClearViewHolder(parent);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_site_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ClearViewHolder) {
            ((ClearViewHolder) holder).bindClearAction(stations.size(), deleteMode, new ClearViewHolder.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    new BusStationStore().clear();
                    stations.clear();
                    notifyDataSetChanged();
                }
            });
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // Safe to index because the trailing row, the only position equal to size, returned above.
        final BusStationModel station = stations.get(position);
        viewHolder.siteTxt.setText(station.getStationname());
        // TextFormatter.formatDistance turns the station's distance into text that fills the
        // distance_you string.
        viewHolder.distanceTxt.setText(activity.getString(R.string.distance_you, TextFormatter.formatDistance(station.getDistance())));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before opening puts the tapped station into the store that the search
                // screen loads when it opens.
                new BusStationStore().save(station);
                AppNavigator appNavigator = new AppNavigator();
                appNavigator.openSiteDetail(activity, station);
            }
        });
        if (deleteMode) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChoiceDialog.showConfirm(activity, activity.getString(R.string.is_delete), new ChoiceDialog.PayWayDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Removes the station from the store by id and from the list by the
                            // position captured at bind time. notifyDataSetChanged then rebinds
                            // all rows, so their listeners capture the new positions.
                            new BusStationStore().removeByStationId(station.getStationid());
                            stations.remove(position);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // Returning true consumes the long press.
                    return true;
                }
            });
        } else {
            // Holders are reused, so a holder bound earlier in delete mode would otherwise keep
            // its delete listener.
            viewHolder.itemView.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing clear row, so even an empty list has one item.
        return stations.size() + 1;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        // Does not notify by itself; the caller must call notifyDataSetChanged for the change to
        // reach rows.
        this.deleteMode = deleteMode;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.siteTxt)
        TextView siteTxt;
        @BindView(R.id.distanceTxt)
        IconTextView distanceTxt;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills siteTxt and distanceTxt from itemView; this must run before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
