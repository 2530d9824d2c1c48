/*
 * Holds a payment result's channel, integer amount and order id as public mutable fields.
 */
package com.alronor.sanyawallet.model;

public class PayUnionResultEvent {
    //paychannel
    public String paychannel;
    //money
    public int money;
    //orderid
    public String orderid;
}
