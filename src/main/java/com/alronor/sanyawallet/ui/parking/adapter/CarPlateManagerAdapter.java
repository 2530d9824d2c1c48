/*
 * Binds bound-car items into plate management rows. Each row shows the plate number and two labels
 * driven by the item's flags, and its edit button is registered as a child click target.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;

import java.util.List;

public class CarPlateManagerAdapter extends BaseQuickAdapter<BoundCarsResponse.BoundCarsData.BoundCarItem, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, BoundCarsResponse.BoundCarsData.BoundCarItem item) {
        convertPlate(helper, item);
    }

    public CarPlateManagerAdapter(@Nullable List<BoundCarsResponse.BoundCarsData.BoundCarItem> data) {
        super(R.layout.item_plate_manager, data);
    }

    protected void convertPlate(BaseViewHolder helper, BoundCarsResponse.BoundCarsData.BoundCarItem item) {
        helper.setText(R.id.tv_car_plate_no, item.getCarNo());
        // setGone shows the label when getBind is 1 and removes it from the layout otherwise. The
        // next line applies the same rule to getIsAutomatic and the pay label.
        helper.setGone(R.id.tv_car_plate_defeat, item.getBind() == 1);
        helper.setGone(R.id.tv_car_plate_pay, item.getIsAutomatic() == 1);
        helper.addOnClickListener(R.id.tv_car_edit);
    }
}
