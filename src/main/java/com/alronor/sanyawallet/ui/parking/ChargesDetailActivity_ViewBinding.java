/*
 * Binds seven views from ChargesDetailActivity's layout into that activity's fields, and later
 * clears them. The one-argument constructor passes the window's decor view as the search root to
 * the two-argument constructor. That constructor uses Utils.findRequiredViewAsType, so a missing
 * id or a view of the wrong class fails at bind time, and the quoted field name appears in the
 * error. unbind may succeed only once per binding.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class ChargesDetailActivity_ViewBinding implements Unbinder {
  private ChargesDetailActivity target;

  @UiThread
  public ChargesDetailActivity_ViewBinding(ChargesDetailActivity target) {
    // The whole window is searched, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargesDetailActivity_ViewBinding(ChargesDetailActivity target, View source) {
    // target is stored first, so unbind can later find the activity whose fields it must null.
    this.target = target;

    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
    target.tvPayCharges = Utils.findRequiredViewAsType(source, R.id.tv_pay_charges, "field 'tvPayCharges'", TextView.class);
    target.tvPayChargesTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_charges_tips, "field 'tvPayChargesTips'", TextView.class);
    target.tvPayDetailPlate = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail_plate, "field 'tvPayDetailPlate'", TextView.class);
    target.tvPayDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail_address, "field 'tvPayDetailAddress'", TextView.class);
    target.tvPayIntoTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_into_time, "field 'tvPayIntoTime'", TextView.class);
    target.tvPayOutTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_out_time, "field 'tvPayOutTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargesDetailActivity target = this.target;
    // target doubles as the "still bound" flag: it is non-null from construction until the first
    // unbind, so a second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
    target.tvPayCharges = null;
    target.tvPayChargesTips = null;
    target.tvPayDetailPlate = null;
    target.tvPayDetailAddress = null;
    target.tvPayIntoTime = null;
    target.tvPayOutTime = null;
  }
}
