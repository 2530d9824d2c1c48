/*
 * Lists charging stations with name, region, free and total counts, an image and the distance from
 * the user, and opens ElectricDetailActivity on tap. Callers set or append stations and give a
 * location through setLocation. None of these setters refreshes the RecyclerView, and the location
 * is read only when a row is bound. So the location must be set before rows are bound or rebound
 * for distances to appear. Each row's click listener passes its Station and the distance text
 * already shown in that row.
 */
package com.alronor.sanyawallet.ui.electric.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.OrderResponse;
import com.alronor.sanyawallet.ui.electric.ElectricDetailActivity;
import com.alronor.sanyawallet.util.annotation.SingleClick;

import java.util.ArrayList;
import java.util.List;

public class FindElectricAdapter extends RecyclerView.Adapter {

    /**
     * A replaceable list. getItems returns it directly, so changes made through that reference
     * appear in the adapter.
     */
    List<OrderResponse.Station> items = new ArrayList<>();
    Context context;
    LatLng location;

    public FindElectricAdapter(Context context) {
        this.context = context;
    }

    public FindElectricAdapter(Context context, List<OrderResponse.Station> items) {
        this.context = context;
        this.items = items;
    }


    public void setItems(List<OrderResponse.Station> items) {
        this.items = items;
    }

    public List<OrderResponse.Station> getItems() {
        return items;
    }

    public void appendItems(List<OrderResponse.Station> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    /**
     * While this is null, rows show the location-failed text instead of a distance.
     */
    public void setLocation(LatLng latLng) {
        this.location = latLng;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_electric, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // The header title shows only at position 0 and is hidden elsewhere, because holders are
        // recycled between positions.
        if(position == 0){
            viewHolder.title.setVisibility(View.VISIBLE);
        }else{
            viewHolder.title.setVisibility(View.GONE);
        }

        OrderResponse.Station station = items.get(position);
        viewHolder.tvName.setText(station.getStation_name());
        viewHolder.tvAddress.setText(station.getProvince() + " " + station.getCity() + " " + station.getDistrict());
        // Builds labels reading "free N" and "total N" around the station's counts.
        viewHolder.tvFree.setText("空闲" + station.getFree_num() + "个");
        viewHolder.tvAll.setText("共" + station.getTotal_num() + "个");

        // Load the station image, with a default drawable
        Glide.with(context).load(station.getStation_img()).placeholder(R.mipmap.electric).into(viewHolder.img);

        try {
            // The coordinates arrive as strings. If parsing fails, the exception is caught and
            // tvDistance is cleared.
            double longitude = Double.parseDouble(station.getLongitude());
            double latitude = Double.parseDouble(station.getLatitude());
            LatLng stationLatLng = new LatLng(latitude, longitude);
            if(location != null){

                // Straight-line distance in metres between the user's location and the station.
                float distance = AMapUtils.calculateLineDistance(location, stationLatLng);
                // Distances of 1000 m or more are shown in kilometres: 1523.4 m becomes "1.52km",
                // while 820 m becomes "820.00m".
                if(distance>=1000){
                    viewHolder.tvDistance.setText(String.format("%.2f%s",distance/1000,"km"));
                } else {
                    viewHolder.tvDistance.setText(String.format("%.2f%s",distance,"m"));
                }
            }else{
                // The text means that the location could not be obtained.
                viewHolder.tvDistance.setText("定位失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            viewHolder.tvDistance.setText("");
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                // The distance is read from the row's text at click time, so the detail screen
                // gets whatever this row last showed. That includes an empty string after a
                // coordinate parse failure.
                String distance = viewHolder.tvDistance.getText().toString();
                Intent intent = new Intent(context, ElectricDetailActivity.class);
                // The Station is passed as an extra, so its class must be one that putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("stationListBean",station);
                intent.putExtra("distance",distance);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one station row's views. ButterKnife.bind fills the annotated fields through the
     * matching binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvFree)
        TextView tvFree;
        @BindView(R.id.tvAll)
        TextView tvAll;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
