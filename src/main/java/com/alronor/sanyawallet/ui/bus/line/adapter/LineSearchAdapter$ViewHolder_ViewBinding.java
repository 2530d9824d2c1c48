/*
 * Looks up a line-search row's line name and direction text views by id, stores them on the row
 * holder, and nulls them again in unbind. A missing id makes the constructor throw. A second
 * unbind call throws because the target has already been cleared.
 */
package com.alronor.sanyawallet.ui.bus.line.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class LineSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineSearchAdapter.ViewHolder target;

  @UiThread
  public LineSearchAdapter$ViewHolder_ViewBinding(LineSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lineTxt = Utils.findRequiredViewAsType(source, R.id.lineTxt, "field 'lineTxt'", TextView.class);
    target.directionTxt = Utils.findRequiredViewAsType(source, R.id.directionTxt, "field 'directionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineTxt = null;
    target.directionTxt = null;
  }
}
