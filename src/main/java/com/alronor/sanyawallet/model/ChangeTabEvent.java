/*
 * Event naming the tab to switch to, with LIFE and QRCODE as the defined values of tab.
 */
package com.alronor.sanyawallet.model;

public class ChangeTabEvent {
    public static final int LIFE = 1;
    public static final int QRCODE = 2;
    public int tab;

    public ChangeTabEvent(int tab) {
        this.tab = tab;
    }
}
