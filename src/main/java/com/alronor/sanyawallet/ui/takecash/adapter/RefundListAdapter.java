/*
 * Builds the rows of a withdrawal record list from TransfersRecordModel items, each inflated from
 * item_refund. createHolder hands each row view to createViewHolder, which wraps it in the nested
 * ViewHolder whose fields are filled by RefundListAdapter$ViewHolder_ViewBinding. fillViews then
 * casts the holder and the item and writes the logo, title, time, amount and status. bindItem is
 * empty, so all per-row display lives in fillViews.
 */
package com.alronor.sanyawallet.ui.takecash.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.TransfersRecordModel;

import java.util.List;

import leo.work.support.Base.Adapter.ViewHolderAdapter;

public class RefundListAdapter extends ViewHolderAdapter {

    @Override
    protected ViewHolderAdapter.ViewHolder createHolder(View itemView) {
        return createViewHolder(itemView);
    }

    public RefundListAdapter(Activity activity, Context context, List models) {
        super(activity, context, models);
    }

    protected ViewHolder createViewHolder(View itemView) {
        RefundListAdapter.ViewHolder holder = new RefundListAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    protected void bindItem(Object holder, int position, Object item) {

    }

    @Override
    protected void fillViews(Object holder, int position, Object item) {
        ViewHolder itemHolder = (ViewHolder) holder;
        TransfersRecordModel model = (TransfersRecordModel) item;
        Glide.with(context).load(R.drawable.icon_tx).into(itemHolder.iv_Logo);
        // Only 'alipay' and 'wxpay' set a title; any other channel leaves tv_Title unchanged.
        switch (model.getPaychannel()) {
            case "alipay":
                itemHolder.tv_Title.setText("提现至支付宝");
                break;
            case "wxpay":
                itemHolder.tv_Title.setText("提现至微信钱包");
                break;
            default:
                break;
        }
        itemHolder.tv_Time.setText(model.getTransferat());
        // The amount goes through TextFormatter.centsToYuan and gets a '- ' prefix on every row,
        // whatever its status.
        itemHolder.tv_Money.setText("- " + TextFormatter.centsToYuan(model.getAmount()));
        // Status 1 (in progress) and 2 (succeeded) share the guide1 color, and 3 (failed) uses
        // textDefualt3; any other code leaves the text and color as they were.
        switch (model.getStatus()) {
            case 1:
                itemHolder.tv_Status.setText("提现中");
                itemHolder.tv_Status.setTextColor(activity.getResources().getColor(R.color.guide1));
                break;
            case 2:
                itemHolder.tv_Status.setText("提现成功");
                itemHolder.tv_Status.setTextColor(activity.getResources().getColor(R.color.guide1));
                break;
            case 3:
                itemHolder.tv_Status.setText("提现失败");
                itemHolder.tv_Status.setTextColor(activity.getResources().getColor(R.color.textDefualt3));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_refund;
    }

    /**
     * The field names must match RefundListAdapter$ViewHolder_ViewBinding, which assigns and
     * clears them directly.
     */
    static class ViewHolder extends ViewHolderAdapter.ViewHolder {
        @BindView(R.id.iv_Logo)
        ImageView iv_Logo;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Time)
        TextView tv_Time;
        @BindView(R.id.tv_Money)
        TextView tv_Money;
        @BindView(R.id.tv_Status)
        TextView tv_Status;
        @BindView(R.id.RL_Main)
        RelativeLayout RL_Main;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
