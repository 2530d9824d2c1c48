/*
 * Shows coupon records as rows by overriding the hooks of BaseAdapter_Recycler: the row layout id,
 * holder creation, and the content, status and listener binding steps. bindStatus does the visible
 * work. It chooses the background and state badge from the used flag and the end time, then fills
 * the amount, the type label and the validity range. Expiry is judged against a Date captured once
 * in the constructor. Each item is cast to ConcessionaryModel and each holder to MainHolder, so
 * the data list must hold only that model.
 */
package com.alronor.sanyawallet.ui.purse.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.ConcessionaryModel;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class CouponAdapter2 extends BaseAdapter_Recycler {

    /**
     * This is captured once at construction, and every row bound later compares against this same
     * moment.
     */
    private Date now;

    public CouponAdapter2(Activity activity, Context context, List data) {
        super(activity, context, data);
        this.now = new Date();
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void bindContent(Object holder, int position, Object item) {
        MainHolder mainHolder = (MainHolder) holder;
        ConcessionaryModel entity = (ConcessionaryModel) item;

    }

    @Override
    protected void bindStatus(Object holder, int position, Object item) {
        MainHolder mainHolder = (MainHolder) holder;
        ConcessionaryModel entity = (ConcessionaryModel) item;

        // An isuse value of 1 marks a used coupon; any other value is split by expiry. For
        // example, isuse 0 with an end time after now gives the unused background and a hidden
        // badge, while an end time at or before now gives the used background with the expired
        // badge.
        if(entity.getIsuse() == 1){
            mainHolder.bgLayout.setBackgroundResource(R.drawable.bg_coupon_used);
            mainHolder.stateImg.setBackgroundResource(R.drawable.icon_coupon_used);
            mainHolder.stateImg.setVisibility(View.VISIBLE);
        }else {
            boolean isExpired = isExpired(entity.getEndat());
            if(!isExpired){
                mainHolder.bgLayout.setBackgroundResource(R.drawable.bg_coupon_unused);
                // Holders are reused, so each branch sets both the background and the badge
                // visibility; this stops a previous row's state from showing through. GONE also
                // frees the badge's space.
                mainHolder.stateImg.setVisibility(View.GONE);
            }else {
                mainHolder.bgLayout.setBackgroundResource(R.drawable.bg_coupon_used);
                mainHolder.stateImg.setBackgroundResource(R.drawable.icon_coupon__expired);
                mainHolder.stateImg.setVisibility(View.VISIBLE);
            }
        }
        // The amount is the ¥ sign (U+00A5) followed by getDiscountprice passed through
        // TextFormatter.centsToYuan.
        mainHolder.valueTxt.setText("\u00a5" + TextFormatter.centsToYuan(entity.getDiscountprice()));
        mainHolder.typeTxt.setText(getTypeText(entity.getAtype()));
        // The mine_wallet_coupon_date format string is filled with the formatted begin and end
        // times, in that order.
        mainHolder.dateTxt.setText(context.getString(R.string.mine_wallet_coupon_date,
                DateUtils.formatDate(entity.getBeginat()), DateUtils.formatDate(entity.getEndat())));

        mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void bindListeners(Object holder, final int position, Object item) {
        MainHolder mainHolder = (MainHolder) holder;
        ConcessionaryModel entity = (ConcessionaryModel) item;

    }

    /**
     * These codes differ from CouponAdapter.getTypeText: here 2 is the register label and 3 is the
     * share label, and 4 to 6 have labels of their own. Unknown codes fall back to the activity
     * label.
     */
    private String getTypeText(int type){
        switch (type){
            case 1:
                return context.getString(R.string.mine_wallet_coupon_recharge);
            case 2:
                return context.getString(R.string.mine_wallet_coupon_regist);
            case 3:
                return context.getString(R.string.mine_wallet_coupon_share);
            case 4:
                return context.getString(R.string.mine_wallet_coupon_qd);
            case 5:
                return context.getString(R.string.mine_wallet_coupon_bus);
            case 6:
                return context.getString(R.string.mine_wallet_coupon_hk);
            default:
                return context.getString(R.string.mine_wallet_coupon_activity);
        }
    }

    private boolean isExpired(String endat){
        Date endDate = parseDate(endat);
        // An end time equal to now counts as expired, because now.before holds only for a strictly
        // later end.
        return !now.before(endDate);
    }

    private Date parseDate(String dateString){
        Date date = null;
        // Text must match yyyy-MM-dd HH:mm:ss in the default time zone; a ParseException prints
        // its trace and yields null.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected int getItemLayoutId() {
        // The @BindView ids in MainHolder must exist in this layout for the lookups in its binding
        // to succeed.
        return R.layout.item_coupon;
    }

    static class MainHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.item_coupon_value_layout)
        RelativeLayout bgLayout;
        @BindView(R.id.item_coupon_value_txt)
        TextView valueTxt;
        @BindView(R.id.item_coupon_type_text)
        TextView typeTxt;
        @BindView(R.id.item_coupon_date_text)
        TextView dateTxt;
        @BindView(R.id.item_coupon_state_img)
        ImageView stateImg;
        public MainHolder(View itemView) {
            super(itemView);
        }
    }
}
