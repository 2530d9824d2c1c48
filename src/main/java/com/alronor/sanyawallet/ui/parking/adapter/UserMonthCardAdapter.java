/*
 * Binds a user's monthly parking cards into list rows: convert delegates to bindMonthCard, which
 * fills community, card id, expiry, card name and plate, and registers the renew button for
 * child-click callbacks.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingListResponse;

import java.util.List;

public class UserMonthCardAdapter extends BaseQuickAdapter<ParkingListResponse.ParkingList.ParkingCard, BaseViewHolder> {

    public UserMonthCardAdapter(@Nullable List<ParkingListResponse.ParkingList.ParkingCard> data) {
        super(R.layout.item_vip_month_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingListResponse.ParkingList.ParkingCard item) {
        bindMonthCard(helper, item);
    }

    protected void bindMonthCard(BaseViewHolder holder, ParkingListResponse.ParkingList.ParkingCard item) {
        // Example: card id 123 shows as "NO:123", and the end time is followed by the suffix 到期.
        holder.setText(R.id.tv_vip_plate_lot_name, item.getCommunityName())
                .setText(R.id.tv_vip_plate_no, String.format("NO:%s", item.getMCId()))
                .setText(R.id.tv_vip_plate_latter_time, String.format("%s到期", item.getEndTime()))
                .setText(R.id.tv_vip_plate_card, item.getMCName())
                .setText(R.id.tv_vip_car_plate, item.getPlateNumber());

        // Clicks on this button reach the adapter's OnItemChildClickListener rather than the row's
        // item click listener.
        holder.addOnClickListener(R.id.tv_vip_plate_continue);
    }
}
