/*
 * Holds a taxi step row; binding leaves the layout as inflated.
 */
package com.alronor.sanyawallet.ui.bus.transfer.item;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.CommonViewHolder;
import com.alronor.sanyawallet.ui.bus.transfer.BusStepItem;

public class BusStepTaxiItem extends CommonViewHolder<BusStepItem> {

    public BusStepTaxiItem(ViewGroup parent) {
        super(parent.getContext(), parent,R.layout.item_bustep_taxi);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Left empty, so the row shows only what item_bustep_taxi contains.
     */
    @Override
    public void bindItem(BusStepItem data) {

    }
}
