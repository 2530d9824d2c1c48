package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Driver position (queryDriverPosition) or trip detail of one order.
 */
public class DriverPositionRequest extends BaseResponse implements Serializable {
    private List<OrderHistoryItem> data;

    public List<OrderHistoryItem> getData() {
        return data;
    }

    public void setData(List<OrderHistoryItem> data) {
        this.data = data;
    }

    public static class OrderHistoryItem implements Serializable {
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
