/*
 * Holds one order with its status fields, button flags and amount, plus its line items in
 * goods_list; RefundOrderResult reuses it for refund_list.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class AllOrderResultModel {

    public String order_sn;
    public String order_status;
    public String pay_status;
    public String order_status_code;
    public String order_status_desc;
    public String shipping_status;
    public String pay_btn;
    public String cancel_btn;
    public String receive_btn;
    public String shipping_btn;
    public String comment_btn;
    public String return_btn;
    public List<AllOrderModel> goods_list;
    public String order_id;
    /**
     * prom_type is the only int field here, while each line item keeps its own prom_type as a
     * string.
     */
    public int prom_type;
    public String order_amount;
    public String count_goods_num;
    public String user_id;
}
