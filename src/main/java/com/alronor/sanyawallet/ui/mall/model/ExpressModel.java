/*
 * One tracking step with its datetime, zone and remark, all kept as strings.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class ExpressModel {
    public String datetime;
    public String zone;
    public String remark;
}
