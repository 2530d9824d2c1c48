/*
 * Connects a CouponAdapter.ViewHolder to the views of one coupon row. The constructor looks up
 * five views by id under the given root view and stores each one in the matching holder field.
 * unbind later clears those fields. The holder is kept in target so that unbind can reach it, and
 * unbind may run only once.
 */
package com.alronor.sanyawallet.ui.purse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // given class; the quoted field name is used in that error.
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.item_coupon_value_layout, "field 'bgLayout'", RelativeLayout.class);
    target.valueTxt = Utils.findRequiredViewAsType(source, R.id.item_coupon_value_txt, "field 'valueTxt'", TextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.item_coupon_type_text, "field 'typeTxt'", TextView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.item_coupon_date_text, "field 'dateTxt'", TextView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.item_coupon_state_img, "field 'stateImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the exception above
    // instead of running again.
    this.target = null;

    target.bgLayout = null;
    target.valueTxt = null;
    target.typeTxt = null;
    target.dateTxt = null;
    target.stateImg = null;
  }
}
