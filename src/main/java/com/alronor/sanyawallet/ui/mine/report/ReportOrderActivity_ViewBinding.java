/*
 * Connects ReportOrderActivity's mRecyclerView to the reportTypeRView view and releases it again.
 * The one-argument constructor searches the window's decor view, and unbind nulls both the field
 * and the stored target so the activity is no longer held.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ReportOrderActivity_ViewBinding implements Unbinder {
  private ReportOrderActivity target;

  @UiThread
  public ReportOrderActivity_ViewBinding(ReportOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportOrderActivity_ViewBinding(ReportOrderActivity target, View source) {
    this.target = target;

    // Throws if reportTypeRView is absent from the source hierarchy or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportTypeRView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportOrderActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
