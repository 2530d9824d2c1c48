/*
 * Tags a list entry with a view type so a multi-type adapter can choose the layout per row.
 */
package com.alronor.sanyawallet.ui.parking.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderMultipleItem implements MultiItemEntity, Serializable {

    /**
     * The two defined view types; the constructor accepts any int.
     */
    public static final int ParkingOrder = 1;
    public static final int BerthOrder = 2;

    private int itemType;

    public OrderMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
