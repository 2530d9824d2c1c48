/*
 * Binds bound-car items into query rows with the plate number and a query button whose taps go to
 * the adapter's child-click listener.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;

import java.util.List;

public class CarPlateQueryAdapter extends BaseQuickAdapter<BoundCarsResponse.BoundCarsData.BoundCarItem, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, BoundCarsResponse.BoundCarsData.BoundCarItem item) {
        convertPlate(helper, item);
    }

    public CarPlateQueryAdapter(@Nullable List<BoundCarsResponse.BoundCarsData.BoundCarItem> data) {
        super(R.layout.item_card_plate_query, data);
    }

    protected void convertPlate(BaseViewHolder helper, BoundCarsResponse.BoundCarsData.BoundCarItem item) {
        // When getBind isn't 1, setVisible makes the label invisible rather than gone, so the row
        // keeps its space. The button text is set again on every bind.
        helper.addOnClickListener(R.id.btn_car_query)
                .setText(R.id.btn_car_query,"查询")
                .setVisible(R.id.tv_car_plate_defeat,item.getBind()==1)
                .setText(R.id.tv_car_plate_no,item.getCarNo());
    }
}
