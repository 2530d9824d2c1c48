/*
 * Connects the fourteen view fields of PayTakeCashInfoActivity to views of the same ids in the
 * given root and nulls them again in unbind(). The one-argument constructor uses the window decor
 * view as that root. Each field is looked up by id and cast to TextView or LinearLayout, so a
 * layout lacking any of these ids, or using a different view class for one, fails while binding.
 * unbind() may run only once per binding.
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

public class PayTakeCashInfoActivity_ViewBinding implements Unbinder {
  private PayTakeCashInfoActivity target;

  @UiThread
  public PayTakeCashInfoActivity_ViewBinding(PayTakeCashInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTakeCashInfoActivity_ViewBinding(PayTakeCashInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the requested class, so every
    // one of these views must exist in the layout.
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
    PayTakeCashInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() fail the null check above.
    this.target = null;

    // Nulling each field releases the views, so the activity no longer refers to the layout after
    // unbinding.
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
