package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * Placed order: one item with its number.
 */
public class PlaceOrderResponse extends CommonResponse implements Serializable {
    private List<OrderNumberItem> data;

    public List<OrderNumberItem> getData() {
        return data;
    }

    public void setData(List<OrderNumberItem> data) {
        this.data = data;
    }

    public static class OrderNumberItem implements Serializable {
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

    }
}
