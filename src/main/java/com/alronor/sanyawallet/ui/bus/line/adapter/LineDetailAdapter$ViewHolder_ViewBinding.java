/*
 * Binds the six views of one station row to the row holder's fields, and clears them again in
 * unbind. The constructor finds each view by id under the row's root and casts it where the field
 * needs a concrete type; the two line views stay plain View. unbind nulls the same fields and
 * throws if called a second time.
 */
package com.alronor.sanyawallet.ui.bus.line.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class LineDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineDetailAdapter.ViewHolder target;

  @UiThread
  public LineDetailAdapter$ViewHolder_ViewBinding(LineDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // The detail adapter builds this holder from either its horizontal or its vertical row layout,
    // so both layouts must contain all six ids or binding throws here.
    target.carNumTxt = Utils.findRequiredViewAsType(source, R.id.carNumTxt, "field 'carNumTxt'", TextView.class);
    target.carLinear = Utils.findRequiredViewAsType(source, R.id.carLinear, "field 'carLinear'", LinearLayout.class);
    target.line1View = Utils.findRequiredView(source, R.id.line1View, "field 'line1View'");
    target.tipTxt = Utils.findRequiredViewAsType(source, R.id.tipTxt, "field 'tipTxt'", IconTextView.class);
    target.line2View = Utils.findRequiredView(source, R.id.line2View, "field 'line2View'");
    target.siteTxt = Utils.findRequiredViewAsType(source, R.id.siteTxt, "field 'siteTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNumTxt = null;
    target.carLinear = null;
    target.line1View = null;
    target.tipTxt = null;
    target.line2View = null;
    target.siteTxt = null;
  }
}
