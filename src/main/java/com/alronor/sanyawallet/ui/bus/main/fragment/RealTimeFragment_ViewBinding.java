/*
 * Binds RealTimeFragment's line list when ButterKnife.bind runs on its layout, throwing if the
 * view is missing or is not a RecyclerView. unbind clears the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.bus.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RealTimeFragment_ViewBinding implements Unbinder {
  private RealTimeFragment target;

  @UiThread
  public RealTimeFragment_ViewBinding(RealTimeFragment target, View source) {
    this.target = target;

    target.lineRecycler = Utils.findRequiredViewAsType(source, R.id.lineRecycler, "field 'lineRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineRecycler = null;
  }
}
