/*
 * Holds one item entry with int quantity and price, display strings, and item and shopping ids;
 * only shoppingId has an accessor pair.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class ShoppingChartModel {
    public int num;
    /**
     * price is an int, so fractional amounts cannot be stored in it.
     */
    public int price;

    public String name;
    public String imgUrl;
    public String desc;
    public String itemId;
    public String shoppingId;

    /**
     * 获取 shoppingId
     * @return shoppingId
     */
    public String getShoppingId() {
        return shoppingId;
    }

    /**
     * 设置 shoppingId
     * @param shoppingId shoppingId
     */
    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }
}
