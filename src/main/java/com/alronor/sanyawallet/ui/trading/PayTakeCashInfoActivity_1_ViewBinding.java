/*
 * Binds seven views of PayTakeCashInfoActivity_1 to its fields, and later clears them. The
 * one-argument constructor passes the activity window's decor view to the two-argument
 * constructor. That constructor looks up each id with Utils.findRequiredViewAsType, which fails if
 * a view is missing or has the wrong type. unbind can succeed once per binding: it nulls the
 * stored target first, so a second call finds null and throws.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PayTakeCashInfoActivity_1_ViewBinding implements Unbinder {
  private PayTakeCashInfoActivity_1 target;

  @UiThread
  public PayTakeCashInfoActivity_1_ViewBinding(PayTakeCashInfoActivity_1 target) {
    // Lookups search the whole window, so the activity's content view must already be inflated, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTakeCashInfoActivity_1_ViewBinding(PayTakeCashInfoActivity_1 target, View source) {
    this.target = target;

    // Each lookup checks both the id and the expected widget class, so a layout change to either
    // breaks binding at startup rather than later.
    target.tv_CompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
    target.RL_Check = Utils.findRequiredViewAsType(source, R.id.RL_Check, "field 'RL_Check'", RelativeLayout.class);
    target.tv_CreatTime = Utils.findRequiredViewAsType(source, R.id.tv_CreatTime, "field 'tv_CreatTime'", TextView.class);
    target.tv_Tid = Utils.findRequiredViewAsType(source, R.id.tv_Tid, "field 'tv_Tid'", TextView.class);
    target.tv_OutTid = Utils.findRequiredViewAsType(source, R.id.tv_OutTid, "field 'tv_OutTid'", TextView.class);
    target.LL_Message = Utils.findRequiredViewAsType(source, R.id.LL_Message, "field 'LL_Message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTakeCashInfoActivity_1 target = this.target;
    // A null target means unbind already ran, so a second call is treated as an error instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.tv_CompanyName = null;
    target.tv_Status = null;
    target.RL_Check = null;
    target.tv_CreatTime = null;
    target.tv_Tid = null;
    target.tv_OutTid = null;
    target.LL_Message = null;
  }
}
