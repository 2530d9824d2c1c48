/*
 * Deserialized page of garage records: the GarageBean list plus two count fields.
 */
package com.alronor.sanyawallet.model;

import java.util.List;

public class GarageResult {
    /**
     * mainList
     * totalCount
     * totalNum
     */

    public List<GarageBean> mainList;
    public String totalCount;
    public int totalNum;
}
