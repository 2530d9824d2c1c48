/*
 * Fills each coupon row from a CouponModel: the name, the amount, a condition line, the validity
 * range and a fixed action label, drawn over the coupon background image. Items must be
 * CouponModel objects, because convert casts them.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.model.CouponModel;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter{

    Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CouponModel) item);
    }

    public CouponAdapter(Context context, @Nullable List<CouponModel> datas) {
        super(R.layout.item_coupon_list,datas);
        this.context=context;
    }


    protected void bindCoupon(BaseViewHolder helper, final CouponModel coupon) {

        helper.setText(R.id.tv_coupon_name, coupon.name);
        // For example, condition 100 and money 10 give "¥10" here and "满100减10" on the next line.
        helper.setText(R.id.tv_coupon_price, "¥"+coupon.money);
        helper.setText(R.id.tv_coupon_condition, "满"+coupon.condition+"减"+coupon.money);
        // The start and end times are joined with a hyphen exactly as stored, with no date
        // formatting.
        helper.setText(R.id.tv_coupon_date, coupon.use_start_time+"-"+coupon.use_end_time);
        helper.setText(R.id.tv_receive_coupon, "去使用");
        // The background is loaded from the mipmap resource again on every bind.
        helper.getConvertView().findViewById(R.id.ll_order).setBackground(context.getResources().getDrawable(R.mipmap.bg_my_coupon));
        helper.getConvertView().findViewById(R.id.tv_receive_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
