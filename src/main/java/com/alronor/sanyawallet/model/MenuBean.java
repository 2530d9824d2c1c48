/*
 * Pairs two int values, icon and title, both set by the constructor.
 */
package com.alronor.sanyawallet.model;

public class MenuBean {
    public int icon;
    public int title;

    public MenuBean(int icon, int title) {
        this.icon = icon;
        this.title = title;
    }
}
