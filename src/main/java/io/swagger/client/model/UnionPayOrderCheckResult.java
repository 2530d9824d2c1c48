/*
 * Carries one nullable payment-outcome flag for an order check, exposed through a plain getter and
 * setter.
 */
package io.swagger.client.model;

public class UnionPayOrderCheckResult {

    /**
     * Null until set, so readers must treat a missing result apart from true or false.
     */
    private Boolean orderPayResult = null;

    /**
     * 订单支付结果   true 成功  false 失败
     **/
    public Boolean getOrderPayResult() {
        return orderPayResult;
    }

    public void setOrderPayResult(Boolean orderPayResult) {
        this.orderPayResult = orderPayResult;
    }

}
