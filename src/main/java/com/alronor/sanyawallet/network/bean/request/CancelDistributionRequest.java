package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Cancels an order or its dispatch (cancelOrder / cancelDistribution).
 */
public class CancelDistributionRequest extends BaseResponse implements Serializable {
    private List<CancelDistributionItem> data;

    public List<CancelDistributionItem> getData() {
        return data;
    }

    public void setData(List<CancelDistributionItem> data) {
        this.data = data;
    }

    public static class CancelDistributionItem implements Serializable {
        private String orderNumber;
        private String token;
        private String reason;
        private int userType;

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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

    }
}
