/*
 * One step of a refund timeline with time, title and content strings; RefundResultModel lists
 * these.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class RefundDetailModel {

    public String time;
    public String title;
    public String content;
}
