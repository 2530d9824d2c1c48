/*
 * Shows the user's bound cars as a single-choice list of checkboxes. checkedFlags runs parallel to
 * the data. setNewData rebuilds it with bound cars pre-checked, row binding reads it by position,
 * and a row tap moves the check. getCheckedIndex and getCheckedPlateNo report the choice. Rows
 * must be bound only after setNewData, because convertPlate reads the flags without a null check.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;

import java.util.ArrayList;
import java.util.List;

public class PlateChooseAdapter extends BaseQuickAdapter<BoundCarsResponse.BoundCarsData.BoundCarItem, BaseViewHolder> {
    public PlateChooseAdapter(@Nullable List<BoundCarsResponse.BoundCarsData.BoundCarItem> data) {
        super(R.layout.item_plate_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoundCarsResponse.BoundCarsData.BoundCarItem item) {
        convertPlate(helper, item);
    }

    protected void convertPlate(BaseViewHolder helper, BoundCarsResponse.BoundCarsData.BoundCarItem item) {
        CheckBox ckPlate = helper.getView(R.id.ck_user_plate);
        // The checkbox is set from the flags on every bind, because a recycled view carries the
        // previous row's state.
        ckPlate.setChecked(checkedFlags.get(helper.getAdapterPosition()));
        helper.setText(R.id.tv_car_plate_no, item.getCarNo())
                .setGone(R.id.tv_car_plate_defeat, item.getBind() == 1);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already checked row does nothing. Otherwise only the tapped position
                // becomes true, so [false, true, true] turns into [true, false, false] after
                // tapping row 0, and the whole list redraws. The position is read at click time
                // rather than at bind time.
                if (!checkedFlags.get(helper.getAdapterPosition())) {
                    for (int i = 0; i < checkedFlags.size(); i++) {
                        checkedFlags.set(i, helper.getAdapterPosition() == i);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    private List<Boolean> checkedFlags;

    public int getCheckedIndex() {
        if (checkedFlags == null) {
            return -1;
        }
        // Returns the first checked position, so with several pre-checked cars the earliest one
        // wins. Returns -1 before any data is set or when nothing is checked.
        for (int i = 0; i < checkedFlags.size(); i++) {
            if (checkedFlags.get(i)) {
                return i;
            }
        }
        return -1;
    }

    public String getCheckedPlateNo() {
        int index = getCheckedIndex();
        // An empty string means nothing is selected.
        return index == -1 ? "" : getData().get(index).getCarNo();
    }

    @Override
    public void setNewData(@Nullable List<BoundCarsResponse.BoundCarsData.BoundCarItem> data) {
        checkedFlags = new ArrayList<>();
        if (data != null) {
            for (BoundCarsResponse.BoundCarsData.BoundCarItem car : data) {
                // Cars with getBind equal to 1 start checked, so more than one row can be checked
                // until the user taps one.
                checkedFlags.add(car.getBind() == 1);
            }
        }
        super.setNewData(data);
    }
}
