/*
 * Plain data holder pairing a list of ticket models with a text-valued total count.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class TicketResultModel {
    public List<TicketModel> virtual_list;
    public String total_count;
}
