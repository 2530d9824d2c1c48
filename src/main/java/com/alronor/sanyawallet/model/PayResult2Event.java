/*
 * Carries one payment result: channel and order id as strings and the amount as an int.
 */
package com.alronor.sanyawallet.model;

public class PayResult2Event {

    public String paychannel;
    public String orderid;
    public int money;
}
