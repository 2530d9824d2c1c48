package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Status of one order (wxUserOrderStatus).
 */
public class OrderStatusRequest extends BaseResponse implements Serializable {
    private List<OrderStatusData> data;

    public List<OrderStatusData> getData() {
        return data;
    }

    public void setData(List<OrderStatusData> data) {
        this.data = data;
    }

    public static class OrderStatusData implements Serializable {
        private String orderNumber;
        private String token;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }
}
