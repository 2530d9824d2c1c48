package com.alronor.sanyawallet.ui.callCar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.alronor.sanyawallet.R;

/**
 * Info window of the address marker: shows the marker's snippet (the picked address).
 */
public class CustomInfoAdapter implements AMap.InfoWindowAdapter {
    private Context context;

    public CustomInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_info_window, null);
        TextView text = view.findViewById(R.id.text);
        text.setText(marker.getSnippet());
        view.findViewById(R.id.time).setVisibility(View.GONE);
        view.findViewById(R.id.tv_time).setVisibility(View.GONE);
        view.findViewById(R.id.tv_arrive_time).setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
