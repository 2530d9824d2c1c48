/*
 * Connects BusPathPagerFragment's three TextView fields to views in an inflated layout and clears
 * them again. ButterKnife.bind creates this object, and calling unbind on the returned Unbinder
 * releases the references.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class BusPathPagerFragment_ViewBinding implements Unbinder {
  private BusPathPagerFragment target;

  @UiThread
  public BusPathPagerFragment_ViewBinding(BusPathPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type, so the layout
    // must contain all three views.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.desTxt = Utils.findRequiredViewAsType(source, R.id.desTxt, "field 'desTxt'", TextView.class);
    target.directionTxt = Utils.findRequiredViewAsType(source, R.id.directionTxt, "field 'directionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusPathPagerFragment target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.desTxt = null;
    target.directionTxt = null;
  }
}
