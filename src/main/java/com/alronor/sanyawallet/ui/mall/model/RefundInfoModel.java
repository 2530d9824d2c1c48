/*
 * Holds a refund's summary as string fields, including its times, order amount, transaction id and
 * payment status and code; RefundResultModel carries it as refund_info.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class RefundInfoModel {
    public String refund_time;
    public String refund_success_date;
    public String order_amount;
    public String transaction_id;
    public String hot_phone;
    public String pay_status;
    public String pay_code;
    public String other_refund_status;

}
