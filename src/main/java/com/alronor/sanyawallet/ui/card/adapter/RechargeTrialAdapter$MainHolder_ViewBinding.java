/*
 * Binds the logo image and the title, time and money text views of a
 * RechargeTrialAdapter.MainHolder from an item view, and nulls them on unbind. Binding happens
 * once in the constructor, and a second unbind throws instead of clearing again.
 */
package com.alronor.sanyawallet.ui.card.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RechargeTrialAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RechargeTrialAdapter.MainHolder target;

  @UiThread
  public RechargeTrialAdapter$MainHolder_ViewBinding(RechargeTrialAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout has no view with that id or the view is of
    // another type.
    target.iv_Logo = Utils.findRequiredViewAsType(source, R.id.iv_Logo, "field 'iv_Logo'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    target.tv_Money = Utils.findRequiredViewAsType(source, R.id.tv_Money, "field 'tv_Money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeTrialAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Logo = null;
    target.tv_Title = null;
    target.tv_Time = null;
    target.tv_Money = null;
  }
}
