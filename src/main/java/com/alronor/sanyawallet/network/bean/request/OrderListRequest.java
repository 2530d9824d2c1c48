package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Pay request for a trip (passengerPay): returns WeChat or Alipay parameters.
 */
public class OrderListRequest extends BaseResponse implements Serializable {
    private List<PayItem> data;

    public List<PayItem> getData() {
        return data;
    }

    public void setData(List<PayItem> data) {
        this.data = data;
    }

    public static class PayItem implements Serializable {
        private String token;
        private String orderNumber;
        private List<String> couponList;
        private String payType;
        private String appId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public List<String> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<String> couponList) {
            this.couponList = couponList;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

    }
}
