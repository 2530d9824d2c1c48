/*
 * Binds the two text views of an AnnualTrialAdapter.ViewHolder by looking them up in the item
 * view, and clears them again on unbind. The constructor fills the fields, and unbind may run only
 * once for each binding.
 */
package com.alronor.sanyawallet.ui.card.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class AnnualTrialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AnnualTrialAdapter.ViewHolder target;

  @UiThread
  public AnnualTrialAdapter$ViewHolder_ViewBinding(AnnualTrialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout has no view with that id or the view is not a
    // TextView.
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualTrialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTxt = null;
    target.timeTxt = null;
  }
}
