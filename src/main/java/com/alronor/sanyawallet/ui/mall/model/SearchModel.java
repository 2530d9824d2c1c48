/*
 * Pairs an id with a name, both strings, with no other state or logic.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class SearchModel {
    public String id;
    public String name;
}
