/*
 * Finds moneyTxt in a RechargeMoneyAdapter item view for its ViewHolder and clears the field on
 * unbind; unbinding twice throws.
 */
package com.alronor.sanyawallet.ui.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RechargeMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeMoneyAdapter.ViewHolder target;

  @UiThread
  public RechargeMoneyAdapter$ViewHolder_ViewBinding(RechargeMoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if item_recharge_money has no moneyTxt or that view is not a TextView.
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMoneyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTxt = null;
  }
}
