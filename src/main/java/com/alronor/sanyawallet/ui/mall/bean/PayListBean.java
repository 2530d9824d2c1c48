package com.alronor.sanyawallet.ui.mall.bean;

/** The pay row that closes an order in the order list: amount, state and the action button. */
public class PayListBean extends MultiBaseBean {
    private String goods_name;
    private String rec_id;
    private String add_time;
    private String picUrl;
    private String order_amount;
    private String count_goods_num;
    private String pay_status;
    private int prom_type;
    private String order_id;
    private String order_sn;
    private String order_status_desc;
    private String order_status_code;

    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getRec_id() { return rec_id; }
    public void setRec_id(String rec_id) { this.rec_id = rec_id; }
    public String getAdd_time() { return add_time; }
    public void setAdd_time(String add_time) { this.add_time = add_time; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getOrder_amount() { return order_amount; }
    public void setOrder_amount(String order_amount) { this.order_amount = order_amount; }
    public String getCount_goods_num() { return count_goods_num; }
    public void setCount_goods_num(String count_goods_num) { this.count_goods_num = count_goods_num; }
    public String getPay_status() { return pay_status; }
    public void setPay_status(String pay_status) { this.pay_status = pay_status; }
    public int getProm_type() { return prom_type; }
    public void setProm_type(int prom_type) { this.prom_type = prom_type; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getOrder_sn() { return order_sn; }
    public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
    public String getOrder_status_desc() { return order_status_desc; }
    public void setOrder_status_desc(String order_status_desc) { this.order_status_desc = order_status_desc; }
    public String getOrder_status_code() { return order_status_code; }
    public void setOrder_status_code(String order_status_code) { this.order_status_code = order_status_code; }
}
