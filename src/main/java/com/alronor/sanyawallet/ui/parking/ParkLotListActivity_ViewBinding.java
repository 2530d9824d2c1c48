/*
 * Wires ParkLotListActivity's four annotated fields to views in its layout by id. Each lookup
 * throws if the id is missing or the view has the wrong type. No click handlers are bound here,
 * since the activity sets its own listeners, and unbind only nulls the fields.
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

public class ParkLotListActivity_ViewBinding implements Unbinder {
  private ParkLotListActivity target;

  @UiThread
  public ParkLotListActivity_ViewBinding(ParkLotListActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkLotListActivity_ViewBinding(ParkLotListActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.tvCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    target.tvParkingLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_location_address, "field 'tvParkingLocationAddress'", TextView.class);
    target.recParkLotList = Utils.findRequiredViewAsType(source, R.id.rec_park_lot_list, "field 'recParkLotList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkLotListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancelSearch = null;
    target.tvParkingLocationAddress = null;
    target.recParkLotList = null;
  }
}
