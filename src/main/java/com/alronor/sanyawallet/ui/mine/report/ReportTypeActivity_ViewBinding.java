/*
 * Binds ReportTypeActivity's mRecyclerView to reportTypeRView and clears it again on unbind. The
 * one-argument constructor looks views up from the window's decor view, so the content view must
 * already be set; unbind may run only once.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ReportTypeActivity_ViewBinding implements Unbinder {
  private ReportTypeActivity target;

  @UiThread
  public ReportTypeActivity_ViewBinding(ReportTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportTypeActivity_ViewBinding(ReportTypeActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportTypeRView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTypeActivity target = this.target;
    // Guards against a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
