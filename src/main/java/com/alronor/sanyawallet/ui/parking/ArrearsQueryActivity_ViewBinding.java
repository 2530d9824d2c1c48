/*
 * Attaches ArrearsQueryActivity's three annotated view fields by looking each id up under a root
 * view and assigning it with a type check. unbind reverses this once, nulling the fields and
 * dropping the target.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class ArrearsQueryActivity_ViewBinding implements Unbinder {
  private ArrearsQueryActivity target;

  @UiThread
  public ArrearsQueryActivity_ViewBinding(ArrearsQueryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrearsQueryActivity_ViewBinding(ArrearsQueryActivity target, View source) {
    this.target = target;

    // The "required" lookup fails if the id is absent or the view is not of the given type; the
    // quoted field name labels that error.
    target.btnOtherCarPlate = Utils.findRequiredViewAsType(source, R.id.btn_other_car_plate, "field 'btnOtherCarPlate'", RippleView.class);
    target.recCarPlateQuery = Utils.findRequiredViewAsType(source, R.id.rec_car_plate_query, "field 'recCarPlateQuery'", RecyclerView.class);
    target.recArrearsOrder = Utils.findRequiredViewAsType(source, R.id.rec_arrears_order, "field 'recArrearsOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearsQueryActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOtherCarPlate = null;
    target.recCarPlateQuery = null;
    target.recArrearsOrder = null;
  }
}
