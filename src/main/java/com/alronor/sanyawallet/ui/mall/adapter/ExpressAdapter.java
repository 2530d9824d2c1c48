/*
 * Lists shipment tracking entries from ExpressModel. Each row shows datetime as the title, remark
 * as the description and zone in the time field. The row at adapter position 0 is coloured green1
 * and every other row search_text_color.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.model.ExpressModel;

import java.util.List;

public class ExpressAdapter extends BaseQuickAdapter{

    /**
     * One static context is shared by all instances, and each constructor overwrites it. The
     * application context is stored, not the context passed in, so this static field does not keep
     * an activity alive.
     */
    public static Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindExpress(helper, (ExpressModel) item);
    }

    public ExpressAdapter(Context context, @Nullable List<ExpressModel> datas) {
        super(R.layout.item_refund_detail,datas);
        this.context=context.getApplicationContext();
    }

    protected void bindExpress(BaseViewHolder helper, final ExpressModel express) {
        TextView tvTitle =  helper.getConvertView().findViewById(R.id.tv_title);
        TextView tvDesc =  helper.getConvertView().findViewById(R.id.tv_des);
        tvTitle.setText(express.datetime);
        tvDesc.setText(express.remark);
        helper.setText(R.id.tv_time, express.zone);
        // The position is read again on every bind, so a recycled row moved into or out of
        // position 0 gets the right colour.
        int position=helper.getAdapterPosition();
        tvTitle.setTextColor(position==0?context.getResources().getColor(R.color.green1):context.getResources().getColor(R.color.search_text_color));
        tvDesc.setTextColor(position==0?context.getResources().getColor(R.color.green1):context.getResources().getColor(R.color.search_text_color));
    }


}
