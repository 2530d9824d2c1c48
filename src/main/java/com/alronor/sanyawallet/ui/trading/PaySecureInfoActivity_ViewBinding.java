/*
 * Binds PaySecureInfoActivity's view fields. The constructor looks up each id in source and stores
 * the view in the matching package-private field of target, and unbind sets every one of those
 * fields back to null. Lookups go through ButterKnife's Utils, which throws when a required view
 * is missing or has the wrong type and uses the quoted field name in its message. The binding is
 * built on the UI thread, and unbind may succeed only once afterwards.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

/**
 * T may be the activity or any subclass of it. The fields written here have package access, so
 * this class must stay in the activity's package.
 */
public class PaySecureInfoActivity_ViewBinding<T extends PaySecureInfoActivity> implements Unbinder {
    /**
     * Held until unbind clears it; a null value marks the bindings as already released.
     */
    protected T target;

    @UiThread
    public PaySecureInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
        target.busCompanyTxt = Utils.findRequiredViewAsType(source, R.id.busCompanyTxt, "field 'busCompanyTxt'", TextView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
        target.payWayTxt = Utils.findRequiredViewAsType(source, R.id.payWayTxt, "field 'payWayTxt'", TextView.class);
        target.cardTypeTxt = Utils.findRequiredViewAsType(source, R.id.cardTypeTxt, "field 'cardTypeTxt'", TextView.class);
        target.effectiveTxt = Utils.findRequiredViewAsType(source, R.id.effectiveTxt, "field 'effectiveTxt'", TextView.class);
        target.secureFeeTxt = Utils.findRequiredViewAsType(source, R.id.secureFeeTxt, "field 'secureFeeTxt'", TextView.class);
        target.secureCompanayTxt = Utils.findRequiredViewAsType(source, R.id.secureCompanayTxt, "field 'secureCompanayTxt'", TextView.class);
        target.tradingTimeTxt = Utils.findRequiredViewAsType(source, R.id.tradingTimeTxt, "field 'tradingTimeTxt'", TextView.class);
        target.orderArrowTxt = Utils.findRequiredViewAsType(source, R.id.orderArrowTxt, "field 'orderArrowTxt'", IconTextView.class);
        target.orderNumTxt = Utils.findRequiredViewAsType(source, R.id.orderNumTxt, "field 'orderNumTxt'", TextView.class);
        target.orderNumLinear = Utils.findRequiredViewAsType(source, R.id.orderNumLinear, "field 'orderNumLinear'", LinearLayout.class);
        target.businessOrderNumTxt = Utils.findRequiredViewAsType(source, R.id.businessOrderNumTxt, "field 'businessOrderNumTxt'", TextView.class);
        target.businessOrderNumLinear = Utils.findRequiredViewAsType(source, R.id.businessOrderNumLinear, "field 'businessOrderNumLinear'", LinearLayout.class);
        // The divider lines are plain Views, so they need no type check and use findRequiredView
        // instead of the typed lookup.
        target.orderLine1View = Utils.findRequiredView(source, R.id.orderLine1View, "field 'orderLine1View'");
        target.orderLine2View = Utils.findRequiredView(source, R.id.orderLine2View, "field 'orderLine2View'");
        target.orderTimeLinear = Utils.findRequiredViewAsType(source, R.id.orderTimeLinear, "field 'orderTimeLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatarImg = null;
        target.busCompanyTxt = null;
        target.priceTxt = null;
        target.payWayTxt = null;
        target.cardTypeTxt = null;
        target.effectiveTxt = null;
        target.secureFeeTxt = null;
        target.secureCompanayTxt = null;
        target.tradingTimeTxt = null;
        target.orderArrowTxt = null;
        target.orderNumTxt = null;
        target.orderNumLinear = null;
        target.businessOrderNumTxt = null;
        target.businessOrderNumLinear = null;
        target.orderLine1View = null;
        target.orderLine2View = null;
        target.orderTimeLinear = null;

        // Cleared last, after the fields, so the null check above passes only once.
        this.target = null;
    }
}
