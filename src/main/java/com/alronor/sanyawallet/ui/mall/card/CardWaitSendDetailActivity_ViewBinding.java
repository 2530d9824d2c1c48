/*
 * Connects the activity's view fields to views found by id under a root view, and releases them
 * again. The constructor fills every field at once. unbind sets them all to null and clears the
 * stored target, so the fields are usable only between construction and unbind. A second unbind
 * throws.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CardWaitSendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private CardWaitSendDetailActivity target;

    @UiThread
    public CardWaitSendDetailActivity_ViewBinding(CardWaitSendDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardWaitSendDetailActivity_ViewBinding(CardWaitSendDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not a
        // TextView, and the quoted field text goes into that error message.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
        target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_order_add_time, "field 'tvAddTime'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);

        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
        target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvName'", TextView.class);
        target.textViewDes = Utils.findRequiredViewAsType(source, R.id.desTxt, "field 'textViewDes'", TextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'textViewPrice'", TextView.class);
        target.textViewNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'textViewNums'", TextView.class);
        // Only this field is looked up as an ImageView; every other binding expects a TextView.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'ivImg'", ImageView.class);

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardWaitSendDetailActivity target = this.target;
        // A second call finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks this binding as spent for the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so the old view tree is
        // no longer held through them.
        target.tvOrderId = null;
        target.tvOrderPhone = null;
        target.tvAddTime = null;
        target.tvTotalMoney = null;

        target.tvAddressName = null;
        target.tvAddressPhone = null;
        target.tvAddressInfo = null;

        target.tvName = null;
        target.textViewDes = null;
        target.textViewPrice = null;
        target.textViewNums = null;
        target.ivImg = null;

        target.tvLeft = null;
        target.tvRight = null;
        target.tvPayStatus = null;
        target.tvRefund = null;
    }
}
