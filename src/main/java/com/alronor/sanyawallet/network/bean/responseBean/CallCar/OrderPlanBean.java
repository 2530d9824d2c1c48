/*
 * Bundles a planned order: two DestinationAdapter.Destination objects, desInfo and depInfo, plus
 * an orderTime string. Unlike the response beans it extends nothing. Java serialization of this
 * bean also writes both Destination values, so each must be Serializable, or writing fails with
 * NotSerializableException.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;

import java.io.Serializable;

/**
 * 订单预设实体
 */
public class OrderPlanBean implements Serializable {
    private DestinationAdapter.Destination desInfo;
    private DestinationAdapter.Destination depInfo;
    private String orderTime;

    public DestinationAdapter.Destination getDesInfo() {
        return desInfo;
    }

    public void setDesInfo(DestinationAdapter.Destination desInfo) {
        this.desInfo = desInfo;
    }

    public DestinationAdapter.Destination getDepInfo() {
        return depInfo;
    }

    public void setDepInfo(DestinationAdapter.Destination depInfo) {
        this.depInfo = depInfo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

}
