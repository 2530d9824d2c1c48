/*
 * Fills rows of listitem_searchpos from TransferBean items, putting title, phone and address into
 * the same views the garage list uses. Tapping the phone text opens the dialer with that number.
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
import com.alronor.sanyawallet.model.TransferBean;

import java.util.List;

public class TransferenceAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list item must be a TransferBean; any other type makes this cast throw
        // ClassCastException.
        bindTransference(helper, (TransferBean) item);
    }

    public TransferenceAdapter(@Nullable List data) {
        super(R.layout.listitem_searchpos, data);
    }

    protected void bindTransference(final BaseViewHolder holder, final TransferBean transfer) {
        // The distance view in the shared layout is never set, so it keeps the text the layout
        // gives it.
        holder.setText(R.id.tv_garage_name, transfer.title)
                .setText(R.id.tv_garage_phone, "tel:" + transfer.phone)
                .setText(R.id.tv_garage_addr, transfer.address)
        ;
        // The listener is set again on each bind, so a recycled row always dials the number it
        // currently shows.
        holder.getView(R.id.tv_garage_phone).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {

                // Dials transfer.phone, the same value shown after "tel:"; ACTION_DIAL opens the
                // dialer with the number filled in but does not call.
                Intent call= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+transfer.phone));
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
