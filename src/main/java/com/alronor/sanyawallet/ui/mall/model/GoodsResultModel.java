/*
 * Holds a list of TicketModel entries with a total count that is kept as a string.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class GoodsResultModel {

    public List<TicketModel> goods_list;
    public String total_count;
}
