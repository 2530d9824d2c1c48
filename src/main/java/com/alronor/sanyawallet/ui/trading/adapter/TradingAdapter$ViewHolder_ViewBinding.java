/*
 * Binds the six view fields of a TradingAdapter.ViewHolder to views looked up by id in a row, and
 * nulls them in unbind. unbind clears target first, so calling it twice throws instead of
 * repeating.
 */
package com.alronor.sanyawallet.ui.trading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TradingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradingAdapter.ViewHolder target;

  @UiThread
  public TradingAdapter$ViewHolder_ViewBinding(TradingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type. The string only names
    // the field in that error.
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.dateTxt, "field 'dateTxt'", TextView.class);
    target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.ruleTxt = Utils.findRequiredViewAsType(source, R.id.ruleTxt, "field 'ruleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTxt = null;
    target.rootLinear = null;
    target.timeTxt = null;
    target.avatarImg = null;
    target.priceTxt = null;
    target.ruleTxt = null;
  }
}
