/*
 * Fills the divider row holder's single view field from the inflated layout and clears it again on
 * unbind, which may be called only once.
 */
package com.alronor.sanyawallet.ui.mine.newRepot.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NewReportAdapter$LineViewHolder_ViewBinding implements Unbinder {
  private NewReportAdapter.LineViewHolder target;

  @UiThread
  public NewReportAdapter$LineViewHolder_ViewBinding(NewReportAdapter.LineViewHolder target,
      View source) {
    this.target = target;

    // Plain View lookup with no cast, so any view class with this id is accepted, but a missing id
    // still throws.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportAdapter.LineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
  }
}
