/*
 * Wraps a shipment query reply: reason and codes sit beside the ExpressInfoModel in result.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class ExpressResultModel {

    public String reason;
    public ExpressInfoModel result;
    public int error_code;
    public String resultcode;
}
