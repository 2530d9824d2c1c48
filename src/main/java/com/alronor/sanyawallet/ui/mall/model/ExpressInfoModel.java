/*
 * Holds shipment details as strings plus a list of ExpressModel tracking steps; ExpressResultModel
 * nests it as result.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class ExpressInfoModel {
    public List<ExpressModel> list;
    public String company;
    public String com;
    public String no;
    public String status;
}
