package com.alronor.sanyawallet.ui.mall.bean;

/** A row of the order list; its view type picks the row layout (1 title, 2 goods, 3 pay). */
public class MultiBaseBean {
    private int viewType;

    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
}
