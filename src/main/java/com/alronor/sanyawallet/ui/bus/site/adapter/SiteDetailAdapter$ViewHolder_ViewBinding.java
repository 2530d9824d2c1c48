/*
 * Fills the six TextView fields of a SiteDetailAdapter row holder from the row view and nulls them
 * on unbind. Each lookup throws if its id is missing or is not a TextView, so the row layout must
 * contain all six. unbind works once; a second call throws IllegalStateException because target
 * has already been cleared.
 */
package com.alronor.sanyawallet.ui.bus.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SiteDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SiteDetailAdapter.ViewHolder target;

  @UiThread
  public SiteDetailAdapter$ViewHolder_ViewBinding(SiteDetailAdapter.ViewHolder target,
      View source) {
    // target is kept so unbind can clear the same holder's fields later.
    this.target = target;

    // The string names the field in the error thrown when the view is missing or of the wrong
    // type.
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
    SiteDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.lineTxt = null;
    target.priceTxt = null;
    target.startSiteTxt = null;
    target.startTimeTxt = null;
    target.endSiteTxt = null;
    target.endTimeTxt = null;
  }
}
