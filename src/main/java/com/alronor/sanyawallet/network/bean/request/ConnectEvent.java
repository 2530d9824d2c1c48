package com.alronor.sanyawallet.network.bean.request;

/**
 * EventBus event for OrderStatusService: follow the status of orderNum while flag is true, stop when false.
 */
public class ConnectEvent {
    private String orderNum;
    private boolean flag;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
