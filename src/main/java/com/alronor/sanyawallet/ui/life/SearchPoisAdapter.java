/*
 * Fills rows of listitem_searchpos from a list of GarageBean items, showing name, phone, address
 * and distance. Tapping the phone text opens the dialer with that number.
 */
package com.alronor.sanyawallet.ui.life;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.GarageBean;

import java.util.List;

public class SearchPoisAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list item must be a GarageBean; any other type makes this cast throw
        // ClassCastException.
        bindGarage(helper, (GarageBean) item);
    }

    public SearchPoisAdapter(@Nullable List data) {
        super(R.layout.listitem_searchpos, data);
    }

    protected void bindGarage(final BaseViewHolder holder, final GarageBean garage) {
        // Both texts are built by concatenation: phone_1 "123" shows as "tel:123", and distance
        // 2.5 shows as "2.5km". A null field would appear as "null".
        holder.setText(R.id.tv_garage_name, garage.name)
                .setText(R.id.tv_garage_phone, "tel:" + garage.phone_1)
                .setText(R.id.tv_garage_addr, garage.address)
                .setText(R.id.tv_garage_distance, garage.distance + "km")
        ;
        // The listener is set again on each bind, so a recycled row always dials the garage it
        // currently shows.
        holder.getView(R.id.tv_garage_phone).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so it needs no call permission.
                Intent call= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+garage.phone_1));
                holder.getConvertView().getContext().startActivity(call);
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

}
