/*
 * Connects a FrozenAdapter.ViewHolder to the six views of a trading row. The constructor finds the
 * date, root, time, avatar, price and rule views by id under source and stores each one in the
 * holder. unbind clears them and forgets the holder, so it can run only once.
 */
package com.alronor.sanyawallet.ui.purse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class FrozenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrozenAdapter.ViewHolder target;

  @UiThread
  public FrozenAdapter$ViewHolder_ViewBinding(FrozenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing from source or its view has a different
    // class; the quoted field name is reported in the error.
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
    FrozenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call throws above and leaves the fields alone.
    this.target = null;

    target.dateTxt = null;
    target.rootLinear = null;
    target.timeTxt = null;
    target.avatarImg = null;
    target.priceTxt = null;
    target.ruleTxt = null;
  }
}
