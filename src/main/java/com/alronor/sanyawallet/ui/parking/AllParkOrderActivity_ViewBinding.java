/*
 * Wires AllParkOrderActivity's list and swipe-refresh fields to views in its layout, failing at
 * construction if either id is missing. unbind nulls both fields and throws if called a second
 * time.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class AllParkOrderActivity_ViewBinding implements Unbinder {
  private AllParkOrderActivity target;

  @UiThread
  public AllParkOrderActivity_ViewBinding(AllParkOrderActivity target) {
    // With no source view given, ids are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllParkOrderActivity_ViewBinding(AllParkOrderActivity target, View source) {
    this.target = target;

    target.recAllParkOrder = Utils.findRequiredViewAsType(source, R.id.rec_all_park_order, "field 'recAllParkOrder'", RecyclerView.class);
    target.swAllParkOrder = Utils.findRequiredViewAsType(source, R.id.sw_all_park_order, "field 'swAllParkOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllParkOrderActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recAllParkOrder = null;
    target.swAllParkOrder = null;
  }
}
