/*
 * Holds one coupon as string fields, including its money, condition and usable start and end
 * times.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class CouponModel {

    public String id;
    public String type;
    public String name;
    public String money;
    public String condition;
    public String use_start_time;
    public String use_end_time;

}
