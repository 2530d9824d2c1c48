/*
 * Holds consignee, mobile and id_card as three plain strings with no logic.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class VisModel {
    public String consignee;
    public String mobile;
    public String id_card;
}
