package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * Order list reply.
 */
public class OrderListResult extends CommonResponse implements Serializable {
    private List<OrderListResponseBean.OrderItem> data;

    public List<OrderListResponseBean.OrderItem> getData() {
        return data;
    }

    public void setData(List<OrderListResponseBean.OrderItem> data) {
        this.data = data;
    }
}
