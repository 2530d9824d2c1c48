/*
 * Fills siteTxt and distanceTxt of a SiteSearchAdapter row holder from its view and clears them in
 * unbind, which may run only once per instance. distanceTxt must be an IconTextView in the layout,
 * or the lookup throws.
 */
package com.alronor.sanyawallet.ui.bus.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class SiteSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SiteSearchAdapter.ViewHolder target;

  @UiThread
  public SiteSearchAdapter$ViewHolder_ViewBinding(SiteSearchAdapter.ViewHolder target,
      View source) {
    // target is kept so unbind can clear the same holder's fields later.
    this.target = target;

    target.siteTxt = Utils.findRequiredViewAsType(source, R.id.siteTxt, "field 'siteTxt'", TextView.class);
    target.distanceTxt = Utils.findRequiredViewAsType(source, R.id.distanceTxt, "field 'distanceTxt'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the guard above.
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.siteTxt = null;
    target.distanceTxt = null;
  }
}
