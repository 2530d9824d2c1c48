package com.alronor.sanyawallet.ui.mall.model;

/** A visitor saved by the user for ticket orders (name, phone, ID card). */
public class VisitorModel {
    private String user_id;
    private String identity_id;
    private String consignee;
    private String mobile;
    private String id_card;
    private String is_default;
    private String type;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getIdentity_id() { return identity_id; }
    public void setIdentity_id(String identity_id) { this.identity_id = identity_id; }
    public String getConsignee() { return consignee; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getId_card() { return id_card; }
    public void setId_card(String id_card) { this.id_card = id_card; }
    public String getIs_default() { return is_default; }
    public void setIs_default(String is_default) { this.is_default = is_default; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
