/*
 * Lists ticket goods from TicketModel using the item_ticket_list row layout. Each row shows the
 * name, shop price, market price, sales count and a cover image, and tapping a row opens
 * TicketDetailActivity with the goods id under the extra "id".
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.model.TicketModel;

import java.util.List;

public class TicketAdapter extends BaseQuickAdapter<TicketModel,BaseViewHolder>{
    /**
     * Context kept from the constructor; row clicks start the detail activity from it.
     */
    Context context;

    private Intent detailIntent;

    public TicketAdapter(Context ctx,@Nullable List<TicketModel> data) {
        super(R.layout.item_ticket_list, data);
        this.context=ctx;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TicketModel model) {
        holder.setText(R.id.tv_ticket_name,model.goods_name)
                .setText(R.id.tv_start_price,model.shop_price)
                .setText(R.id.tv_market_price,"门市价"+model.market_price+"起")
                .setText(R.id.tv_sale_num,"已售"+model.sales_sum);
        ImageView ivTicket=holder.getView(R.id.iv_ticket);
        Glide.with(holder.getConvertView().getContext()).load("http://"+model.original_img).placeholder(R.drawable.icon_detail_default).into(ivTicket);
        // The listener is set again on every bind, so a recycled row always opens the goods of the
        // model it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailIntent=new Intent(context, TicketDetailActivity.class);
                detailIntent.putExtra("id",model.goods_id);
                context.startActivity(detailIntent);
            }
        });
    }
}
