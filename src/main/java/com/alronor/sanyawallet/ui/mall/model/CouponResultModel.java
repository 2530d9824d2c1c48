/*
 * Pairs a coupon count with the CouponModel list; nothing here keeps count equal to the list size.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class CouponResultModel {
    public int count;
    public List<CouponModel> coupon;
}
