/*
 * Holds a response whose data is a list of OrderStrInfo entries, each wrapping a single orderStr
 * string.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 * 订单签名返回实体
 */
public class OrderStrResponseBean extends CommonResponse implements Serializable {
    public static class OrderStrInfo  implements Serializable{
        public String getOrderStr() {
            return orderStr;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }

        private String orderStr;
    }

    /**
     * A list even when it carries one string, so callers reading the first entry must check for
     * null or empty first.
     */
    private List<OrderStrInfo> data;

    public List<OrderStrInfo> getData() {
        return data;
    }

    public void setData(List<OrderStrInfo> data) {
        this.data = data;
    }
}
