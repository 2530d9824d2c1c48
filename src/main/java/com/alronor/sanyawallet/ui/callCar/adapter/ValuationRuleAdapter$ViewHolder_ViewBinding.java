/*
 * Fills and clears the image and text fields of a ValuationRuleAdapter.ViewHolder from its item
 * view. The constructor looks both views up by id under source, and unbind() nulls them and may
 * run only once.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ValuationRuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ValuationRuleAdapter.ViewHolder target;

  @UiThread
  public ValuationRuleAdapter$ViewHolder_ViewBinding(ValuationRuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCallcar = Utils.findRequiredViewAsType(source, R.id.img_callcar, "field 'imgCallcar'", ImageView.class);
    target.tvCallcar = Utils.findRequiredViewAsType(source, R.id.tv_callcar, "field 'tvCallcar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValuationRuleAdapter.ViewHolder target = this.target;
    // Repeating unbind() throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCallcar = null;
    target.tvCallcar = null;
  }
}
