/*
 * Deserialized page of TransferBean records plus a string total count.
 */
package com.alronor.sanyawallet.model;

import java.util.List;

public class TransferResult {
    public List<TransferBean> depositList;
    public String totalCount;
}
