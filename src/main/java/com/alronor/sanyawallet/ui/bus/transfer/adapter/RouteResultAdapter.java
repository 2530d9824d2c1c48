/*
 * Shows one row per bus path, with title and description text built by BusLineUtils from that
 * path. Tapping a row opens RouteResultDetailActivity with the whole path list, the tapped index
 * and the current search model, so the detail screen receives every path and which one was chosen.
 */
package com.alronor.sanyawallet.ui.bus.transfer.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.BusPath;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.ui.bus.transfer.RouteResultDetailActivity;
import com.alronor.sanyawallet.util.BusLineUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    AppCompatActivity activity;
    List<BusPath> paths;
    /**
     * This field is set through setSearchModel and read only when a row is tapped; until that
     * setter is called it stays null and is sent as null.
     */
    TransferSearchModel searchModel;

    public RouteResultAdapter(AppCompatActivity activity, List<BusPath> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_route_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        BusPath path = paths.get(position);
        viewHolder.titleTxt.setText(BusLineUtils.getBusLineTitle(path));
        viewHolder.desTxt.setText(BusLineUtils.getBusLineDescription(path));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RouteResultDetailActivity.class);
                // The cast requires the list given to the constructor to be an ArrayList; any
                // other List implementation throws ClassCastException on tap.
                intent.putParcelableArrayListExtra("busPaths", (ArrayList<? extends Parcelable>) paths);
                // The index sent is the position captured when this row was bound.
                intent.putExtra("position", position);
                intent.putExtra("transferSearchModel", searchModel);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setSearchModel(TransferSearchModel searchModel) {
        this.searchModel = searchModel;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.titleTxt)
        TextView titleTxt;
        @BindView(R.id.desTxt)
        TextView desTxt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
