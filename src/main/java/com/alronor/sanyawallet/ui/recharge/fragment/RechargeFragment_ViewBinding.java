/*
 * Connects RechargeFragment's three view fields to the views in its layout by id. It sends clicks
 * on the submit button and on the pay-way row to the fragment's single onClick, which tells them
 * apart by view id. Both clickable views are kept so that unbind can remove their listeners and
 * clear the fragment's fields.
 */
package com.alronor.sanyawallet.ui.recharge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RechargeFragment target;

  private View submitBtnView;

  private View payWayGridLayoutView;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.gridRecycler, "field 'gridRecycler'", RecyclerView.class);
    target.payWayTxt = Utils.findRequiredViewAsType(source, R.id.payWayTxt, "field 'payWayTxt'", TextView.class);
    // One lookup serves both the submitBtn field and its click listener.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops taps that come in quick succession, which keeps a double tap
    // from starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay-way row is found only for its listener and is not assigned to any field.
    view = Utils.findRequiredView(source, R.id.payWayGridLayout, "method 'onClick'");
    payWayGridLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridRecycler = null;
    target.payWayTxt = null;
    target.submitBtn = null;

    // Listeners are removed so that the views no longer refer to the fragment after unbind.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    payWayGridLayoutView.setOnClickListener(null);
    payWayGridLayoutView = null;
  }
}
