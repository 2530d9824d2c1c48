/*
 * Binds monthly card offers into rows showing the community name, card id, card name, price and
 * remaining stock. Values passed through %s formatting are turned into text by String.format, so a
 * null object appears as "null".
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;

import java.util.List;

public class MonthCardAdapter extends BaseQuickAdapter<MonthlyCardResponse.MonthlyCardPage.MonthlyCard, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MonthlyCardResponse.MonthlyCardPage.MonthlyCard item) {
        convertCard(helper, item);
    }

    public MonthCardAdapter(@Nullable List<MonthlyCardResponse.MonthlyCardPage.MonthlyCard> data) {
        super(R.layout.item_vip_month_card, data);
    }

    protected void convertCard(BaseViewHolder helper, MonthlyCardResponse.MonthlyCardPage.MonthlyCard item) {
        // Each setter returns the holder, so all five texts are set in one chain. The id, price
        // and stock each get a fixed prefix label.
        helper.setText(R.id.tv_vip_plate_lot_name, item.getCommunityName())
                .setText(R.id.tv_vip_plate_no, String.format("NO:%s", item.getMCId()))
                .setText(R.id.tv_vip_plate_latter_time, item.getMCName())
                .setText(R.id.tv_vip_plate_card, String.format("售价: %s", item.getMCardPrice()))
                .setText(R.id.tv_vip_plate_continue, String.format("库存:%s张", item.getMCardNum()));
    }
}
