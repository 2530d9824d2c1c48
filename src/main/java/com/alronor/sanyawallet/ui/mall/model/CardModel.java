package com.alronor.sanyawallet.ui.mall.model;

/** A card product on the shop home: its picture and goods id. */
public class CardModel {
    private String original_img;
    private String goods_id;

    public String getOriginal_img() { return original_img; }
    public void setOriginal_img(String original_img) { this.original_img = original_img; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
}
