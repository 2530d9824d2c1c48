/*
 * Binds the TabUserFragment layout's views to its fields. It also attaches a debounced click
 * listener to the refresh text that calls onViewClicked. That view is kept in its own field, so
 * unbind can still detach the listener after clearing the fragment's fields. Build it once with
 * the inflated view and call unbind exactly once.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class TabUserFragment_ViewBinding implements Unbinder {
  private TabUserFragment target;

  /**
   * Kept separately because target.tvRefresh is nulled before the listener is removed, and unbind
   * still needs the view at that point.
   */
  private View refreshView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  @UiThread
  public TabUserFragment_ViewBinding(final TabUserFragment target, View source) {
    this.target = target;

    target.backImag = Utils.findRequiredViewAsType(source, R.id.backImag, "field 'backImag'", ImageView.class);
    target.ivCarPlate = Utils.findRequiredViewAsType(source, R.id.iv_car_plate, "field 'ivCarPlate'", ImageView.class);
    target.btnParkingUserCarPlate = Utils.findRequiredViewAsType(source, R.id.btn_parking_user_car_plate, "field 'btnParkingUserCarPlate'", RippleView.class);
    target.ivMonthCard = Utils.findRequiredViewAsType(source, R.id.iv_month_card, "field 'ivMonthCard'", ImageView.class);
    target.btnParkingMonthCard = Utils.findRequiredViewAsType(source, R.id.btn_parking_month_card, "field 'btnParkingMonthCard'", RippleView.class);
    target.ivCostQuery = Utils.findRequiredViewAsType(source, R.id.iv_cost_query, "field 'ivCostQuery'", ImageView.class);
    target.btnParkingCostQuery = Utils.findRequiredViewAsType(source, R.id.btn_parking_cost_query, "field 'btnParkingCostQuery'", RippleView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.btnAllRecord = Utils.findRequiredViewAsType(source, R.id.btn_all_record, "field 'btnAllRecord'", RippleView.class);
    // One lookup serves both the field and the click binding. castView then checks the same view
    // against TextView, and the description names both uses for any error message.
    View view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    // Stores the view so unbind can reach it after the fragment's field is cleared.
    refreshView = view;
    // DebouncingOnClickListener ignores repeat clicks delivered in quick succession, so a double
    // tap produces one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.recParkingRecord = Utils.findRequiredViewAsType(source, R.id.rec_parking_record, "field 'recParkingRecord'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabUserFragment target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.ivCarPlate = null;
    target.btnParkingUserCarPlate = null;
    target.ivMonthCard = null;
    target.btnParkingMonthCard = null;
    target.ivCostQuery = null;
    target.btnParkingCostQuery = null;
    target.ivArrow = null;
    target.btnAllRecord = null;
    target.tvRefresh = null;
    target.recParkingRecord = null;
    target.swRefresh = null;

    // Detaching the listener drops the anonymous class's hold on the fragment, so the view no
    // longer keeps the fragment reachable.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
