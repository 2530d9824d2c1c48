/*
 * Binds ArrearsResultActivity's two header text views and its order RecyclerView from the decor
 * view, failing when an id is missing or has the wrong type. unbind may run once only: it clears
 * the target reference first, then nulls each bound field so the activity no longer holds the
 * views.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ArrearsResultActivity_ViewBinding implements Unbinder {
  private ArrearsResultActivity target;

  @UiThread
  public ArrearsResultActivity_ViewBinding(ArrearsResultActivity target) {
    // Searches from the window decor view, so the layout must already be installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrearsResultActivity_ViewBinding(ArrearsResultActivity target, View source) {
    this.target = target;

    target.tvTvCurrentCarPlateTitle = Utils.findRequiredViewAsType(source, R.id.tv_tv_current_car_plate_title, "field 'tvTvCurrentCarPlateTitle'", TextView.class);
    target.tvCurrentCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_current_car_plate, "field 'tvCurrentCarPlate'", TextView.class);
    target.recArrearsOrder = Utils.findRequiredViewAsType(source, R.id.rec_arrears_order, "field 'recArrearsOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearsResultActivity target = this.target;
    // Guards against a second unbind, which would otherwise be a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTvCurrentCarPlateTitle = null;
    target.tvCurrentCarPlate = null;
    target.recArrearsOrder = null;
  }
}
