/*
 * Looks up the seven views of RechargeResultFragment by id and assigns each one to the fragment
 * field of the same role, and unbind sets them all back to null. No click listeners are attached
 * here, because the fragment sets resultBtn's listener itself in loadResult.
 */
package com.alronor.sanyawallet.ui.recharge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class RechargeResultFragment_ViewBinding implements Unbinder {
  private RechargeResultFragment target;

  @UiThread
  public RechargeResultFragment_ViewBinding(RechargeResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout mismatch fails at bind time.
    target.resultIconTxt = Utils.findRequiredViewAsType(source, R.id.resultIconTxt, "field 'resultIconTxt'", IconTextView.class);
    target.resultTipTxt = Utils.findRequiredViewAsType(source, R.id.resultTipTxt, "field 'resultTipTxt'", TextView.class);
    target.resultNameTxt = Utils.findRequiredViewAsType(source, R.id.resultNameTxt, "field 'resultNameTxt'", TextView.class);
    target.resultWayTxt = Utils.findRequiredViewAsType(source, R.id.resultWayTxt, "field 'resultWayTxt'", TextView.class);
    target.resultMoneyTxt = Utils.findRequiredViewAsType(source, R.id.resultMoneyTxt, "field 'resultMoneyTxt'", TextView.class);
    target.payInfoLinear = Utils.findRequiredViewAsType(source, R.id.payInfoLinear, "field 'payInfoLinear'", LinearLayout.class);
    target.resultBtn = Utils.findRequiredViewAsType(source, R.id.resultBtn, "field 'resultBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeResultFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views.
    target.resultIconTxt = null;
    target.resultTipTxt = null;
    target.resultNameTxt = null;
    target.resultWayTxt = null;
    target.resultMoneyTxt = null;
    target.payInfoLinear = null;
    target.resultBtn = null;
  }
}
