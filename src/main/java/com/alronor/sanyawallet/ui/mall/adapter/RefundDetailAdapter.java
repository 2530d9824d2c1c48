/*
 * Binds refund detail entries, with one item_refund_detail row for each RefundDetailModel that
 * fills its title, content and time texts.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.model.RefundDetailModel;

import java.util.List;

public class RefundDetailAdapter extends BaseQuickAdapter {
    public static  Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RefundDetailModel data = (RefundDetailModel) item;
        bind(helper, data);
    }

    public RefundDetailAdapter(Context context, @Nullable List<RefundDetailModel> data) {
        super(R.layout.item_refund_detail, data);
        // The Context is static, so every instance shares the one set by the latest constructor.
        // The application context is kept instead of the caller's, and a null argument leaves the
        // field null.
        RefundDetailAdapter.context =context == null ? null : context.getApplicationContext();
    }

    protected void bind(BaseViewHolder helper, RefundDetailModel item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_des, item.content);
        helper.setText(R.id.tv_time, item.time);

        int position = helper.getAdapterPosition();


    }

}
