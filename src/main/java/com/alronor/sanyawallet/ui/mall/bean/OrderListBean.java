package com.alronor.sanyawallet.ui.mall.bean;

/** The title row of an order in the order list. */
public class OrderListBean extends MultiBaseBean {
    private int prom_type;
    private String order_status_code;
    private String order_sn;
    private String order_status_desc;
    private String order_id;

    public int getProm_type() { return prom_type; }
    public void setProm_type(int prom_type) { this.prom_type = prom_type; }
    public String getOrder_status_code() { return order_status_code; }
    public void setOrder_status_code(String order_status_code) { this.order_status_code = order_status_code; }
    public String getOrder_sn() { return order_sn; }
    public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
    public String getOrder_status_desc() { return order_status_desc; }
    public void setOrder_status_desc(String order_status_desc) { this.order_status_desc = order_status_desc; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
}
