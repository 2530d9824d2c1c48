/*
 * Binds each car plate record to one list row, showing the plate number, two tags whose visibility
 * follows flag values on the record, and a fixed line saying there are no outstanding fees. Paging
 * support comes from the LoadMoreModule interface.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.CarPlateResponse;

import java.util.List;

public class CarPlateManagerFragAdapter extends BaseQuickAdapter<CarPlateResponse.CarPlateData.CarPlate, BaseViewHolder> implements LoadMoreModule {

    public CarPlateManagerFragAdapter(@Nullable List<CarPlateResponse.CarPlateData.CarPlate> data) {
        super(R.layout.item_fragment_plate, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CarPlateResponse.CarPlateData.CarPlate item) {
        helper.setText(R.id.tv_plate, item.getCarNo());
        // Each tag shows only when its value is exactly 1; any other value hides it.
        helper.setVisible(R.id.tv_tag, item.getBind() == 1);
        helper.setVisible(R.id.tv_tag2, item.getIsAutomatic() == 1);
        // This text is the same for every item and does not depend on the record.
        helper.setText(R.id.tv_plate_info, "当前无欠费信息");
    }
}
