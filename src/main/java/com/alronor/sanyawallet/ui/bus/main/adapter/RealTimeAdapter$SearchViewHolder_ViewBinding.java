/*
 * Connects the tip text and the clickable search container of the header row to
 * RealTimeAdapter.SearchViewHolder, finding each by id under the row's root view. unbind clears
 * the holder reference and both fields; the null check on target makes a repeated call throw
 * rather than clear twice.
 */
package com.alronor.sanyawallet.ui.bus.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RealTimeAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private RealTimeAdapter.SearchViewHolder target;

  @UiThread
  public RealTimeAdapter$SearchViewHolder_ViewBinding(RealTimeAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.tipTxt = Utils.findRequiredViewAsType(source, R.id.tipTxt, "field 'tipTxt'", TextView.class);
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTxt = null;
    target.searchLinear = null;
  }
}
