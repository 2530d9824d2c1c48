package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Trip detail (pTraveldetailQuery) of one order.
 */
public class TravelDetailRequest extends BaseResponse implements Serializable {
    private List<TravelDetailParam> data;

    public List<TravelDetailParam> getData() {
        return data;
    }

    public void setData(List<TravelDetailParam> data) {
        this.data = data;
    }

    public static class TravelDetailParam implements Serializable {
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
