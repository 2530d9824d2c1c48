package com.alronor.sanyawallet.ui.mall.model;

/** A ticket product of the shop, as its goods lists send it. */
public class TicketModel {
    public String goods_id;
    public String goods_name;
    public String shop_price;
    public String market_price;
    public String sales_sum;
    public String original_img;

    public String getOriginal_img() { return original_img; }
    public void setOriginal_img(String original_img) { this.original_img = original_img; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
}
