/*
 * Binds the eight view fields of OrderParkingLotActivity to views found by id in its window and
 * clears them on unbind. Construction must come after the activity's layout is set. unbind may be
 * called only once, because a second call finds target already null and throws.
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
import com.alronor.sanyawallet.widget.RippleView;

public class OrderParkingLotActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind, and doubles as the flag showing whether
   * the bindings are still active.
   */
  private OrderParkingLotActivity target;

  @UiThread
  public OrderParkingLotActivity_ViewBinding(OrderParkingLotActivity target) {
    // Searches from the decor view, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderParkingLotActivity_ViewBinding(OrderParkingLotActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when its id is missing or
    // the view has another class. Later fields then stay unassigned.
    target.tvOpenCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_open_card_title, "field 'tvOpenCardTitle'", TextView.class);
    target.tvChooseTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_time_title, "field 'tvChooseTimeTitle'", TextView.class);
    // viewDivider is declared as a plain View, so the untyped lookup is used and no class check
    // applies. It still throws if the id is missing.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvMyCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_card_title, "field 'tvMyCardTitle'", TextView.class);
    target.recMyMonthCard = Utils.findRequiredViewAsType(source, R.id.rec_my_month_card, "field 'recMyMonthCard'", RecyclerView.class);
    target.tvInputPlate = Utils.findRequiredViewAsType(source, R.id.tv_input_plate, "field 'tvInputPlate'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
    target.tvChooseParkLot = Utils.findRequiredViewAsType(source, R.id.tv_choose_park_lot, "field 'tvChooseParkLot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderParkingLotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes this binding single-use.
    this.target = null;

    target.tvOpenCardTitle = null;
    target.tvChooseTimeTitle = null;
    target.viewDivider = null;
    target.tvMyCardTitle = null;
    target.recMyMonthCard = null;
    target.tvInputPlate = null;
    target.btnSure = null;
    target.tvChooseParkLot = null;
  }
}
