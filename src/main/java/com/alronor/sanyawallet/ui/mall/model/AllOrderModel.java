/*
 * Holds one line item of an order as public string fields with no logic; an order's goods_list in
 * AllOrderResultModel is a list of these.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class AllOrderModel {

    public String goods_id;
    public String goods_name;
    public String goods_sn;
    public String goods_num;
    public String order_id;
    /**
     * Prices, counts and flags are all kept as strings, so any arithmetic or comparison needs the
     * caller to parse them first.
     */
    public String final_price;
    public String goods_price;
    public String member_goods_price;
    public String give_integral;
    public String prom_type;
    public String prom_id;
    public String spec_key;
    public String spec_key_name;
    public String delivery_id;
    public String bar_code;
    public String sku;
    public String is_send;
    public String rec_id;
    public String commission;
    public String cost_price;
    public String original_img;
    public String is_comment;

}
