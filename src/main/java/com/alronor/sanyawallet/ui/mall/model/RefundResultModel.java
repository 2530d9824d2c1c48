/*
 * Pairs a refund's RefundInfoModel summary with its list of RefundDetailModel steps.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class RefundResultModel {

    public RefundInfoModel refund_info;
    public List<RefundDetailModel> step_list;
}
