package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Fare breakdown of one order (passengerBill).
 */
public class BillRequest extends BaseResponse implements Serializable {
    private List<BillRequestItem> data;

    public List<BillRequestItem> getData() {
        return data;
    }

    public void setData(List<BillRequestItem> data) {
        this.data = data;
    }

    public static class BillRequestItem implements Serializable {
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
