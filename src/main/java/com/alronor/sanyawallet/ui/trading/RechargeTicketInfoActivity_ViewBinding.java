/*
 * Connects RechargeTicketInfoActivity's view fields to the views found under a layout root, and
 * later disconnects them. The constructor looks up each field's id in source and writes the view
 * straight into the target's package-visible field. unbind nulls every one of those fields and
 * then drops the target, so the binding can be cleared only once.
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
 * T is bounded by the activity type, so the same binding also serves subclasses of
 * RechargeTicketInfoActivity.
 */
public class RechargeTicketInfoActivity_ViewBinding<T extends RechargeTicketInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeTicketInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, if the id
    // is absent under source or the view is not of the given class.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.busCompanyTxt = Utils.findRequiredViewAsType(source, R.id.busCompanyTxt, "field 'busCompanyTxt'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.distanceTimeTxt = Utils.findRequiredViewAsType(source, R.id.distanceTimeTxt, "field 'distanceTimeTxt'", TextView.class);
    target.secureCostTxt = Utils.findRequiredViewAsType(source, R.id.secureCostTxt, "field 'secureCostTxt'", TextView.class);
    target.secureNameTxt = Utils.findRequiredViewAsType(source, R.id.secureNameTxt, "field 'secureNameTxt'", TextView.class);
    target.secureLinear = Utils.findRequiredViewAsType(source, R.id.secureLinear, "field 'secureLinear'", LinearLayout.class);
    target.tradingTimeTxt = Utils.findRequiredViewAsType(source, R.id.tradingTimeTxt, "field 'tradingTimeTxt'", TextView.class);
    target.orderArrowTxt = Utils.findRequiredViewAsType(source, R.id.orderArrowTxt, "field 'orderArrowTxt'", IconTextView.class);
    target.orderTimeLinear = Utils.findRequiredViewAsType(source, R.id.orderTimeLinear, "field 'orderTimeLinear'", LinearLayout.class);
    // The two divider fields are plain View, so findRequiredView with no type check is enough for
    // them.
    target.orderLine1View = Utils.findRequiredView(source, R.id.orderLine1View, "field 'orderLine1View'");
    target.orderNumTxt = Utils.findRequiredViewAsType(source, R.id.orderNumTxt, "field 'orderNumTxt'", TextView.class);
    target.orderNumLinear = Utils.findRequiredViewAsType(source, R.id.orderNumLinear, "field 'orderNumLinear'", LinearLayout.class);
    target.orderLine2View = Utils.findRequiredView(source, R.id.orderLine2View, "field 'orderLine2View'");
    target.businessOrderNumTxt = Utils.findRequiredViewAsType(source, R.id.businessOrderNumTxt, "field 'businessOrderNumTxt'", TextView.class);
    target.businessOrderNumLinear = Utils.findRequiredViewAsType(source, R.id.businessOrderNumLinear, "field 'businessOrderNumLinear'", LinearLayout.class);
    target.payWayTxt = Utils.findRequiredViewAsType(source, R.id.payWayTxt, "field 'payWayTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of this method, a repeated unbind call is detected here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling each field stops the activity from keeping references to the views once bindings are
    // cleared.
    target.avatarImg = null;
    target.busCompanyTxt = null;
    target.balanceTxt = null;
    target.nameTxt = null;
    target.priceTxt = null;
    target.distanceTimeTxt = null;
    target.secureCostTxt = null;
    target.secureNameTxt = null;
    target.secureLinear = null;
    target.tradingTimeTxt = null;
    target.orderArrowTxt = null;
    target.orderTimeLinear = null;
    target.orderLine1View = null;
    target.orderNumTxt = null;
    target.orderNumLinear = null;
    target.orderLine2View = null;
    target.businessOrderNumTxt = null;
    target.businessOrderNumLinear = null;
    target.payWayTxt = null;

    // Clearing target makes this binding single-use; see the guard above.
    this.target = null;
  }
}
