/*
 * Looks up the two views PayWayActivity marks with @BindView, assigns them to its fields, and
 * clears them again on unbind.
 */
package com.alronor.sanyawallet.ui.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

import leo.work.support.Widget.StatusView;

public class PayWayActivity_ViewBinding implements Unbinder {
  private PayWayActivity target;

  @UiThread
  public PayWayActivity_ViewBinding(PayWayActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayActivity_ViewBinding(PayWayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    target.payWayRecycler = Utils.findRequiredViewAsType(source, R.id.payWayRecycler, "field 'payWayRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.payWayRecycler = null;
  }
}
