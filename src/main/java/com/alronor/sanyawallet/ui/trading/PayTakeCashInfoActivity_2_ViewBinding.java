/*
 * Binds the fourteen views of PayTakeCashInfoActivity_2 to its fields, and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * can take any root view. Each field is filled with Utils.findRequiredViewAsType, which fails as
 * soon as an id is missing or has a different widget type. unbind works once per binding: it nulls
 * the stored target and then every bound field. A second call finds the target already null and
 * throws.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PayTakeCashInfoActivity_2_ViewBinding implements Unbinder {
  private PayTakeCashInfoActivity_2 target;

  @UiThread
  public PayTakeCashInfoActivity_2_ViewBinding(PayTakeCashInfoActivity_2 target) {
    // The activity's content must already be inflated, because the lookup starts from the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTakeCashInfoActivity_2_ViewBinding(PayTakeCashInfoActivity_2 target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view stops binding. Every id
    // listed here must exist in the layout this activity uses.
    target.tv_CompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
    target.tv_IntoType = Utils.findRequiredViewAsType(source, R.id.tv_IntoType, "field 'tv_IntoType'", TextView.class);
    target.tv_Account = Utils.findRequiredViewAsType(source, R.id.tv_Account, "field 'tv_Account'", TextView.class);
    target.tv_IntoMoney = Utils.findRequiredViewAsType(source, R.id.tv_IntoMoney, "field 'tv_IntoMoney'", TextView.class);
    target.LL_Detail = Utils.findRequiredViewAsType(source, R.id.LL_Detail, "field 'LL_Detail'", LinearLayout.class);
    target.tv_Tip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tv_Tip'", TextView.class);
    target.tv_CreatTime = Utils.findRequiredViewAsType(source, R.id.tv_CreatTime, "field 'tv_CreatTime'", TextView.class);
    target.tv_IntoAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_IntoAccountTime, "field 'tv_IntoAccountTime'", TextView.class);
    target.LL_IntoAccountTime = Utils.findRequiredViewAsType(source, R.id.LL_IntoAccountTime, "field 'LL_IntoAccountTime'", LinearLayout.class);
    target.tv_Tid = Utils.findRequiredViewAsType(source, R.id.tv_Tid, "field 'tv_Tid'", TextView.class);
    target.tv_FailMessage = Utils.findRequiredViewAsType(source, R.id.tv_FailMessage, "field 'tv_FailMessage'", TextView.class);
    target.LL_FailMessage = Utils.findRequiredViewAsType(source, R.id.LL_FailMessage, "field 'LL_FailMessage'", LinearLayout.class);
    target.LL_Message = Utils.findRequiredViewAsType(source, R.id.LL_Message, "field 'LL_Message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTakeCashInfoActivity_2 target = this.target;
    // A null target means unbind already ran, so the repeated call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, so this binding no longer holds the activity after
    // unbind.
    this.target = null;

    // Clearing each field lets the views be released along with the window.
    target.tv_CompanyName = null;
    target.tv_Status = null;
    target.tv_IntoType = null;
    target.tv_Account = null;
    target.tv_IntoMoney = null;
    target.LL_Detail = null;
    target.tv_Tip = null;
    target.tv_CreatTime = null;
    target.tv_IntoAccountTime = null;
    target.LL_IntoAccountTime = null;
    target.tv_Tid = null;
    target.tv_FailMessage = null;
    target.LL_FailMessage = null;
    target.LL_Message = null;
  }
}
