package com.alronor.sanyawallet.ui.mall.model;

/** One ticket type chosen for an order: its spec key, name, amount and unit price. Ordered (and kept once) by key. */
public class SpecModel implements Comparable<SpecModel> {
    private String key;
    private String key_name;
    private String goods_num;
    private String price;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getKey_name() { return key_name; }
    public void setKey_name(String key_name) { this.key_name = key_name; }
    public String getGoods_num() { return goods_num; }
    public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }

    @Override
    public int compareTo(SpecModel other) {
        return String.valueOf(key).compareTo(String.valueOf(other.key));
    }
}
