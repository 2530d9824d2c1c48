package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * Ride sign-in reply: the call-car token and the user's unfinished order, if any.
 */
public class CallCarInfoResponse extends CommonResponse implements Serializable {
    private List<CallCarInfo> data;

    public List<CallCarInfo> getData() {
        return data;
    }

    public void setData(List<CallCarInfo> data) {
        this.data = data;
    }

    public static class CallCarInfo implements Serializable {
        private String token;
        private String orderNumber;
        private int status;
        private int orderType;
        private String dep;
        private String des;
        private String orderTime;
        private String bookTime;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getDep() {
            return dep;
        }

        public void setDep(String dep) {
            this.dep = dep;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getBookTime() {
            return bookTime;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

    }
}
