/*
 * Fills list rows from PoiInfo items and opens PoiDetailActivity when a row is tapped. convert
 * passes each row to bindItem, which writes the texts, the distance in kilometres and an image
 * loaded by Glide. bindItem then sets a click listener that copies the item's fields into the
 * intent extras that PoiDetailActivity reads.
 */
package com.alronor.sanyawallet.ui.life;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        bindItem(helper, item);
    }

    public PoiAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.item_car_list, data);
    }

    protected void bindItem(final BaseViewHolder holder, final PoiInfo poiInfo) {
        // The name view shows getCategory, the address view shows getPhone, and the city view
        // shows getAddress.
        holder.setText(R.id.tv_poi_name, poiInfo.getCategory())
                .setText(R.id.tv_poi_addr, poiInfo.getPhone())
                .setText(R.id.tv_city, poiInfo.getAddress());
        // Example: a distance of 2350 becomes 2.35 and is shown as "2.35公里".
        double distance = poiInfo.getDistance() / 1000.0;
        holder.setText(R.id.tv_poi_distance, String.format("%s公里", distance));
        // getId is used as the image source, with the placeholder drawable shown until the image
        // loads.
        Glide.with(holder.getConvertView().getContext()).load(poiInfo.getId()).placeholder(R.drawable.icon_detail_default).into(((ImageView) holder.getView(R.id.iv_poi_pic)));
        // A new listener is set on each bind and captures that bind's item, so a recycled row
        // opens the item most recently bound to it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.getConvertView().getContext(), PoiDetailActivity.class);
                intent.putExtra("picUrl", poiInfo.getId());
                intent.putExtra("name", poiInfo.getCategory());
                // The "addr" extra carries getName, and PoiDetailActivity shows this value as the
                // address.
                intent.putExtra("addr", poiInfo.getName());
                intent.putExtra("lat", poiInfo.getLatitude());
                intent.putExtra("lon", poiInfo.getLongitude());
                holder.getConvertView().getContext().startActivity(intent);

            }
        });

    }
}
