/*
 * Serializable wrapper that lets a list of typed order items travel as one object.
 */
package com.alronor.sanyawallet.ui.parking.model;

import java.io.Serializable;
import java.util.List;

public class OrderProContainer implements Serializable{
    private List<OrderMultipleItem> orderProMultipleItemList;

    /**
     * Keeps the given list reference itself, so later changes to that list show through the
     * getter.
     */
    public OrderProContainer(List<OrderMultipleItem> orderProMultipleItemList) {
        this.orderProMultipleItemList = orderProMultipleItemList;
    }

    public List<OrderMultipleItem> getOrderProMultipleItemList() {
        return orderProMultipleItemList;
    }

    public void setOrderProMultipleItemList(List<OrderMultipleItem> orderProMultipleItemList) {
        this.orderProMultipleItemList = orderProMultipleItemList;
    }
}
