/*
 * Flattens a route's steps into typed rows for a RecyclerView: a start row, then one row for each
 * leg a step carries, then an end row. The constructor builds the row list once. getItemViewType
 * reads each row's stored type code, onCreateViewHolder maps that code to a holder class, and
 * onBindViewHolder hands the row item to the holder to fill in.
 */
package com.alronor.sanyawallet.ui.bus.transfer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.amap.api.services.route.BusStep;
import com.alronor.sanyawallet.common.CommonViewHolder;
import com.alronor.sanyawallet.ui.bus.transfer.BusStepItem;
import com.alronor.sanyawallet.ui.bus.transfer.item.BusStepBusRailItem;
import com.alronor.sanyawallet.ui.bus.transfer.item.BusStepStartEndItem;
import com.alronor.sanyawallet.ui.bus.transfer.item.BusStepTaxiItem;
import com.alronor.sanyawallet.ui.bus.transfer.item.BusStepWalkItem;

import java.util.ArrayList;
import java.util.List;

public class BusStepAdapter extends RecyclerView.Adapter {

    /**
     * Type codes are stored in each row with setPosition and read back as that row's view type.
     */
    public static final int TYPE_START = 101;
    public static final int TYPE_END = 102;
    public static final int TYPE_WALK = 103;
    public static final int TYPE_BUS = 104;
    public static final int TYPE_RAILWAY = 105;
    public static final int TYPE_TAXI = 106;

    List<BusStepItem> items = new ArrayList<>();
    Activity activity;

    public BusStepAdapter(Activity activity, List<BusStep> steps) {
        this.activity = activity;
        BusStepItem startItem = new BusStepItem();
        startItem.setPosition(TYPE_START);
        items.add(startItem);

        // One step can yield up to four rows, always in the order walk, bus, railway, taxi. For
        // example, a step that walks 300 m and then rides a bus, followed by a step with zero walk
        // distance and a railway leg, gives start, walk, bus, railway, end: five rows.
        for (BusStep step : steps){
            // A walk with zero distance is left out, so a step that holds only a zero-length walk
            // adds no row.
            if(step.getWalk() != null && step.getWalk().getDistance() > 0){
                BusStepItem walkItem = new BusStepItem();
                walkItem.setPosition(TYPE_WALK);
                walkItem.setBusStep(step);
                items.add(walkItem);
            }

            if(step.getBusLine() != null){
                BusStepItem busItem = new BusStepItem();
                busItem.setPosition(TYPE_BUS);
                busItem.setBusStep(step);
                items.add(busItem);
            }

            if(step.getRailway() != null){
                BusStepItem railItem = new BusStepItem();
                railItem.setPosition(TYPE_RAILWAY);
                railItem.setBusStep(step);
                items.add(railItem);
            }

            if(step.getTaxi() != null){
                BusStepItem taxiItem = new BusStepItem();
                taxiItem.setPosition(TYPE_TAXI);
                taxiItem.setBusStep(step);
                items.add(taxiItem);
            }

        }

        BusStepItem endItem = new BusStepItem();
        endItem.setPosition(TYPE_END);
        items.add(endItem);

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Start and end share one holder class, and bus and railway share another.
        switch (viewType){
            case TYPE_START:
                return new BusStepStartEndItem(parent);
            case TYPE_END:
                return new BusStepStartEndItem(parent);
            case TYPE_WALK:
                return new BusStepWalkItem(parent);
            case TYPE_BUS:
                return new BusStepBusRailItem(parent);
            case TYPE_RAILWAY:
                return new BusStepBusRailItem(parent);
            case TYPE_TAXI:
                return new BusStepTaxiItem(parent);
            default:
                return null;
        }
    }

    /**
     * Each holder created above is cast to CommonViewHolder and given its row item; a holder of
     * any other class would make the cast throw.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommonViewHolder) holder).bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
