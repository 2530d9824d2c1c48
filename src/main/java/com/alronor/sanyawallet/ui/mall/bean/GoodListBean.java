package com.alronor.sanyawallet.ui.mall.bean;

/** A goods row of an order in the order list. */
public class GoodListBean extends MultiBaseBean {
    private String goods_id;
    private String goods_name;
    private String original_img;
    private String spec_key_name;
    private String goods_price;
    private String goods_num;
    private String order_id;
    private String prom_type;
    private String order_status_code;
    private String order_sn;

    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getOriginal_img() { return original_img; }
    public void setOriginal_img(String original_img) { this.original_img = original_img; }
    public String getSpec_key_name() { return spec_key_name; }
    public void setSpec_key_name(String spec_key_name) { this.spec_key_name = spec_key_name; }
    public String getGoods_price() { return goods_price; }
    public void setGoods_price(String goods_price) { this.goods_price = goods_price; }
    public String getGoods_num() { return goods_num; }
    public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getProm_type() { return prom_type; }
    public void setProm_type(String prom_type) { this.prom_type = prom_type; }
    public String getOrder_status_code() { return order_status_code; }
    public void setOrder_status_code(String order_status_code) { this.order_status_code = order_status_code; }
    public String getOrder_sn() { return order_sn; }
    public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
}
