/*
 * Wires TransferMapPointFragment to its layout. Three views are assigned to the fragment's fields,
 * and four clickable views are routed to its single onClick, which tells them apart by view id.
 * unbind later clears the fields and detaches the listeners.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TransferMapPointFragment_ViewBinding implements Unbinder {
  private TransferMapPointFragment target;

  /**
   * Kept after construction so unbind can remove the click listeners installed below.
   */
  private View myLocView;
  private View addView;
  private View reduceView;
  private View okView;

  @UiThread
  public TransferMapPointFragment_ViewBinding(TransferMapPointFragment target, View source) {
    this.target = target;

    View view;
    target.selectAddressTxt = Utils.findRequiredViewAsType(source, R.id.selectAddressTxt, "field 'selectAddressTxt'", TextView.class);
    target.locationErrInfoTxt = Utils.findRequiredViewAsType(source, R.id.locationErrInfoTxt, "field 'locationErrInfoTxt'", TextView.class);
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottomLinear, "field 'bottomLinear'", LinearLayout.class);
    // Every id here is required; a layout without it makes construction throw.
    view = Utils.findRequiredView(source, R.id.myLocTxt, "method 'onClick'");
    myLocView = view;
    // Each click passes through ButterKnife's debouncing listener before reaching onClick, and all
    // four buttons share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTxt, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduceTxt, "method 'onClick'");
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.okTxt, "method 'onClick'");
    okView = view;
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
    TransferMapPointFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAddressTxt = null;
    target.locationErrInfoTxt = null;
    target.bottomLinear = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    myLocView.setOnClickListener(null);
    myLocView = null;
    addView.setOnClickListener(null);
    addView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
