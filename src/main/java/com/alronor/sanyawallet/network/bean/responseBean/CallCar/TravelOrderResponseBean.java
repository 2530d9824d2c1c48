package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * Trips that can be invoiced (travelQueryForInvoice).
 */
public class TravelOrderResponseBean extends CommonResponse implements Serializable {
    private List<TravelOrderItem> data;

    public List<TravelOrderItem> getData() {
        return data;
    }

    public void setData(List<TravelOrderItem> data) {
        this.data = data;
    }

    public static class TravelOrderItem implements Serializable {
        private String orderNumber;
        private String orderTime;
        private String dep;
        private String des;
        private String cartypeName;
        private String actualMoney;
        private boolean choose;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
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

        public String getCartypeName() {
            return cartypeName;
        }

        public void setCartypeName(String cartypeName) {
            this.cartypeName = cartypeName;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

    }
}
