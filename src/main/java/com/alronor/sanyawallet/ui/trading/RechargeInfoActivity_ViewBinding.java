/*
 * Binds eight views of RechargeInfoActivity to its fields, and later clears them. The one-argument
 * constructor searches the activity window's decor view, while the other can take any root view.
 * Each id is resolved with Utils.findRequiredViewAsType, which fails if the view is missing or has
 * another type. unbind works once: it drops the target and nulls every field, so a repeat call
 * throws.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RechargeInfoActivity_ViewBinding implements Unbinder {
  private RechargeInfoActivity target;

  @UiThread
  public RechargeInfoActivity_ViewBinding(RechargeInfoActivity target) {
    // The activity's content must already be inflated, because every lookup starts from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeInfoActivity_ViewBinding(RechargeInfoActivity target, View source) {
    this.target = target;

    // Binding stops at the first view that is missing or has the wrong type, so each id listed
    // must exist in the charge-info layout.
    target.iv_Logo = Utils.findRequiredViewAsType(source, R.id.iv_Logo, "field 'iv_Logo'", ImageView.class);
    target.tv_CompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tv_Price'", TextView.class);
    target.tv_PayType = Utils.findRequiredViewAsType(source, R.id.tv_PayType, "field 'tv_PayType'", TextView.class);
    target.tv_CreatTime = Utils.findRequiredViewAsType(source, R.id.tv_CreatTime, "field 'tv_CreatTime'", TextView.class);
    target.tv_Tid = Utils.findRequiredViewAsType(source, R.id.tv_Tid, "field 'tv_Tid'", TextView.class);
    target.tv_ShopTid = Utils.findRequiredViewAsType(source, R.id.tv_ShopTid, "field 'tv_ShopTid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeInfoActivity target = this.target;
    // A null target shows this binding was already cleared, so the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the window.
    target.iv_Logo = null;
    target.tv_CompanyName = null;
    target.tv_Status = null;
    target.tv_Price = null;
    target.tv_PayType = null;
    target.tv_CreatTime = null;
    target.tv_Tid = null;
    target.tv_ShopTid = null;
  }
}
