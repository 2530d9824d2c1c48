/*
 * Binds the single text view of a city row to SelectCityAdapter.MainHolder and clears it on
 * unbind. The lookup throws, naming tv_Item, if the row has no such TextView. A second unbind
 * throws because the target is already cleared.
 */
package com.alronor.sanyawallet.ui.mine.applycard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SelectCityAdapter$MainHolder_ViewBinding implements Unbinder {
  private SelectCityAdapter.MainHolder target;

  @UiThread
  public SelectCityAdapter$MainHolder_ViewBinding(SelectCityAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.tv_Item = Utils.findRequiredViewAsType(source, R.id.tv_Item, "field 'tv_Item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Item = null;
  }
}
