package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;

/**
 * Status of one order (wxUserOrderStatus).
 */
public class OrderStatusResponse extends CommonResponse implements Serializable {
    private OrderStatusData data;

    public OrderStatusData getData() {
        return data;
    }

    public void setData(OrderStatusData data) {
        this.data = data;
    }

    public static class OrderStatusData implements Serializable {
        private String orderNumber;
        private String status;
        private String phone;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

    }
}
