package com.alronor.sanyawallet.ui.mall.model;

/** A shop category (a home tab or a grid cell), or a goods cell of a category list. */
public class TipModel {
    private String id;
    private String name;
    private String picUrl;
    private String isVirtual;
    private String num;
    private String price;
    private String goodsExt;
    private int isShow;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getIsVirtual() { return isVirtual; }
    public void setIsVirtual(String isVirtual) { this.isVirtual = isVirtual; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getGoodsExt() { return goodsExt; }
    public void setGoodsExt(String goodsExt) { this.goodsExt = goodsExt; }
    public int getIsShow() { return isShow; }
    public void setIsShow(int isShow) { this.isShow = isShow; }
}
