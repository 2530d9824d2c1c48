/*
 * Connects the icon and label views of BusStepStartEndItem from its layout and clears them again
 * in unbind.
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

public class BusStepStartEndItem_ViewBinding implements Unbinder {
  private BusStepStartEndItem target;

  @UiThread
  public BusStepStartEndItem_ViewBinding(BusStepStartEndItem target, View source) {
    this.target = target;

    // A missing view or one of another type throws during binding, with the field named in the
    // message.
    target.imgTxt = Utils.findRequiredViewAsType(source, R.id.imgTxt, "field 'imgTxt'", IconTextView.class);
    target.startTxt = Utils.findRequiredViewAsType(source, R.id.startTxt, "field 'startTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStepStartEndItem target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTxt = null;
    target.startTxt = null;
  }
}
