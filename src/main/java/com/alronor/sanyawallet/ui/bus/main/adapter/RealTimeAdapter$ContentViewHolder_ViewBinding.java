/*
 * Connects the six text views of a real-time bus line row to the fields of
 * RealTimeAdapter.ContentViewHolder and clears them again. The constructor finds each view by id
 * under the row's root and casts it to TextView. unbind sets target to null, so the binding no
 * longer refers to the holder. It also nulls every field, so the holder no longer refers to the
 * views.
 */
package com.alronor.sanyawallet.ui.bus.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RealTimeAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private RealTimeAdapter.ContentViewHolder target;

  @UiThread
  public RealTimeAdapter$ContentViewHolder_ViewBinding(RealTimeAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.lineTxt = Utils.findRequiredViewAsType(source, R.id.lineTxt, "field 'lineTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.startSiteTxt = Utils.findRequiredViewAsType(source, R.id.startSiteTxt, "field 'startSiteTxt'", TextView.class);
    target.startTimeTxt = Utils.findRequiredViewAsType(source, R.id.startTimeTxt, "field 'startTimeTxt'", TextView.class);
    target.endSiteTxt = Utils.findRequiredViewAsType(source, R.id.endSiteTxt, "field 'endSiteTxt'", TextView.class);
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.endTimeTxt, "field 'endTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeAdapter.ContentViewHolder target = this.target;
    // Guards against a second call: once target is cleared, calling unbind again throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineTxt = null;
    target.priceTxt = null;
    target.startSiteTxt = null;
    target.startTimeTxt = null;
    target.endSiteTxt = null;
    target.endTimeTxt = null;
  }
}
