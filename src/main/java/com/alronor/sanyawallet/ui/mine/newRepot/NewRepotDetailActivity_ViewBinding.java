/*
 * Binds NewRepotDetailActivity's TextView fields to its layout by id and clears them again on
 * unbind. Lookups use the window's decor view unless a root is given, and each one fails at once
 * if its id is missing or is not a TextView. No click listeners are set here, so unbind only has
 * to null the fields.
 */
package com.alronor.sanyawallet.ui.mine.newRepot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NewRepotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewRepotDetailActivity target;

  @UiThread
  public NewRepotDetailActivity_ViewBinding(NewRepotDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRepotDetailActivity_ViewBinding(NewRepotDetailActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'tvRoute'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvExpain = Utils.findRequiredViewAsType(source, R.id.tv_expain, "field 'tvExpain'", TextView.class);
    target.tvFinushTime = Utils.findRequiredViewAsType(source, R.id.tv_finush_time, "field 'tvFinushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRepotDetailActivity target = this.target;
    // A second call throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvRoute = null;
    target.tvType = null;
    target.tvPay = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvExpain = null;
    target.tvFinushTime = null;
  }
}
