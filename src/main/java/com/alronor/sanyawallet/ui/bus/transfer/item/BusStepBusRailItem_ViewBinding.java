/*
 * Connects the four views that BusStepBusRailItem uses to its fields from the item layout. unbind
 * sets them back to null and may run only once.
 */
package com.alronor.sanyawallet.ui.bus.transfer.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class BusStepBusRailItem_ViewBinding implements Unbinder {
  private BusStepBusRailItem target;

  @UiThread
  public BusStepBusRailItem_ViewBinding(BusStepBusRailItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or of another type.
    target.stepTxt = Utils.findRequiredViewAsType(source, R.id.stepTxt, "field 'stepTxt'", TextView.class);
    target.numberTxt = Utils.findRequiredViewAsType(source, R.id.numberTxt, "field 'numberTxt'", TextView.class);
    target.arrowTxt = Utils.findRequiredViewAsType(source, R.id.arrowTxt, "field 'arrowTxt'", IconTextView.class);
    target.expandLinear = Utils.findRequiredViewAsType(source, R.id.expandLinear, "field 'expandLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStepBusRailItem target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepTxt = null;
    target.numberTxt = null;
    target.arrowTxt = null;
    target.expandLinear = null;
  }
}
