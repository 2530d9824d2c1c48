/*
 * Lists bus stations near the user in a RecyclerView, one row per entry of the station list passed
 * in. onCreateViewHolder inflates a row, and ViewHolder binds its views through ButterKnife.
 * onBindViewHolder fills in the name, distance and passing lines and attaches two click paths. The
 * navigation icon opens a dialog that chooses Baidu or Gaode map navigation to the station's
 * coordinates, and a tap on the row opens the station's detail screen through AppNavigator.
 */
package com.alronor.sanyawallet.ui.bus.main.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.model.BusStationModel;

import java.util.List;

public class NearAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Kept by reference to the caller's list; getItemCount reads its size on each call, so the row
     * count follows that list.
     */
    List<BusStationModel> stations;

    public NearAdapter(Activity activity, List<BusStationModel> stations) {
        this.activity = activity;
        this.stations = stations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_bus_near, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        // Final so the click listeners below can capture this station; each rebind of a recycled
        // holder replaces both listeners with ones for the new station.
        final BusStationModel station = stations.get(position);
        myHolder.siteNameTxt.setText(station.getStationname());
        // The distance is truncated to a whole number with intValue, formatted by TextFormatter,
        // and placed into the distance_you string's placeholder.
        myHolder.distanceTxt.setText(activity.getString(R.string.distance_you, TextFormatter.formatDistance(station.getDistance().intValue())));
        myHolder.lineTxt.setText(station.getPassline());
        myHolder.navTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence[] strings = {
                        activity.getString(R.string.baidu_map),
                        activity.getString(R.string.gaode_map)
                };
                ChoiceDialog.showChoiceDialog(activity, activity.getString(R.string.select_nav), strings, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        AppNavigator navigator=new AppNavigator();
                        // Index 0 is the first entry of strings, the Baidu map label; any other
                        // choice, here only index 1, navigates with Gaode.
                        if (which == 0) {
                            navigator.navigateBaidu(activity, Double.valueOf(station.getLat()), Double.valueOf(station.getLon()));
                        } else {
                            navigator.navigateGaode(activity, Double.valueOf(station.getLat()), Double.valueOf(station.getLon()));
                        }
                    }
                });
            }
        });
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppNavigator().openSiteDetail(activity,station);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.siteNameTxt)
        TextView siteNameTxt;
        @BindView(R.id.navTxt)
        IconTextView navTxt;
        @BindView(R.id.distanceTxt)
        TextView distanceTxt;
        @BindView(R.id.lineTxt)
        TextView lineTxt;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
