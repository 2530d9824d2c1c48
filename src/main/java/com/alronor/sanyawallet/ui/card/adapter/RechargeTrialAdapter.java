/*
 * Lists card recharge records through the hooks of a base recycler adapter. The class supplies the
 * item layout and a factory for its MainHolder. Of the bind hooks, only bindStatus fills the row:
 * the point name, a date and time built from the creation timestamp, and the filled amount
 * converted from cents to yuan with a plus sign.
 */
package com.alronor.sanyawallet.ui.card.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.ApkInstaller;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.CardrechargeModel;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.common.format.CommonUtil;

public class RechargeTrialAdapter extends BaseAdapter_Recycler {


    public RechargeTrialAdapter(Activity activity, Context context, List datas) {
        super(activity, context, datas);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new RechargeTrialAdapter.MainHolder(itemView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rechargetrial;
    }

    @Override
    protected void bindContent(Object holder, int position, Object itemData) {
    }

    @Override
    protected void bindStatus(Object holder, int position, Object itemData) {
        // Both casts require every list item to be a CardrechargeModel and the holder to come from
        // createViewHolder; any other type throws ClassCastException.
        RechargeTrialAdapter.MainHolder mainHolder = (RechargeTrialAdapter.MainHolder) holder;
        CardrechargeModel model = (CardrechargeModel) itemData;
        mainHolder.tv_Title.setText(model.getPointname());
        // If parsing with the yyyy-MM-dd HH:mm:ss pattern yields null, both parts stay empty and
        // the time view shows only the two separating spaces.
        Date date = CommonUtil.parseDate(model.getCreatat(), "yyyy-MM-dd HH:mm:ss");
        String dateStr = "", timeStr = "";
        if (date != null) {
            dateStr = CommonUtil.formatCalendar(CommonUtil.dateToCalendar(date, "yyyy-MM-dd HH:mm:ss"));
            // The date part comes from a calendar formatter and the clock part uses HH:mm, so
            // seconds are dropped.
            timeStr = CommonUtil.formatDate(date, "HH:mm");
        }
        mainHolder.tv_Time.setText(dateStr + "  " + timeStr);
        // getFilling is an amount in cents and is shown as yuan after a plus sign.
        mainHolder.tv_Money.setText("+" + TextFormatter.centsToYuan(model.getFilling()) + "");
    }

    @Override
    protected void bindListeners(Object holder, int position, Object itemData) {
    }


    static class MainHolder extends BaseAdapter_Recycler.ViewHolder {

        @BindView(R.id.iv_Logo)
        ImageView iv_Logo;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Time)
        TextView tv_Time;
        @BindView(R.id.tv_Money)
        TextView tv_Money;

        public MainHolder(View itemView) {
            super(itemView);
        }

    }
}
