/*
 * Deserialized page of driver records with a string total and an int total.
 */
package com.alronor.sanyawallet.model;

import java.util.List;

public class ResultBean {
    public String totalCount;
    public int totalNum;
    public List<SearchCarModel> driverList;
}
