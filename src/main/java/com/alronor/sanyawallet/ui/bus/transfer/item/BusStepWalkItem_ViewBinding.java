/*
 * Connects the icon and text views of BusStepWalkItem from its layout and clears them in unbind.
 */
package com.alronor.sanyawallet.ui.bus.transfer.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class BusStepWalkItem_ViewBinding implements Unbinder {
  private BusStepWalkItem target;

  @UiThread
  public BusStepWalkItem_ViewBinding(BusStepWalkItem target, View source) {
    this.target = target;

    // Binding throws if either view is missing or of another type.
    target.imgTxt = Utils.findRequiredViewAsType(source, R.id.imgTxt, "field 'imgTxt'", IconTextView.class);
    target.tipTxt = Utils.findRequiredViewAsType(source, R.id.tipTxt, "field 'tipTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStepWalkItem target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTxt = null;
    target.tipTxt = null;
  }
}
