/*
 * Assigns BusStepFragment's stepRecycler from the inflated view and nulls it on unbind, so the
 * fragment stops holding the view.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class BusStepFragment_ViewBinding implements Unbinder {
  private BusStepFragment target;

  @UiThread
  public BusStepFragment_ViewBinding(BusStepFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with the id stepRecycler.
    target.stepRecycler = Utils.findRequiredViewAsType(source, R.id.stepRecycler, "field 'stepRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStepFragment target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepRecycler = null;
  }
}
