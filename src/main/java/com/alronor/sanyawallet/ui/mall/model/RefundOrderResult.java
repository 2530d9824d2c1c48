/*
 * Lists orders in refund_list, reusing AllOrderResultModel, with a total count held as a string.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class RefundOrderResult {
    public List<AllOrderResultModel> refund_list;
    public String total_count;
}
