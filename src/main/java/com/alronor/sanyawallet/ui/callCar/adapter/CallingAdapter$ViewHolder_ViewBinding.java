/*
 * Binds the check box, type label and price views of one CallingAdapter row into its holder's
 * fields, and nulls them again on unbind. Each view is found by id in the row view and cast to its
 * widget type.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CallingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  private CallingAdapter.ViewHolder target;

  @UiThread
  public CallingAdapter$ViewHolder_ViewBinding(CallingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rbChoose = Utils.findRequiredViewAsType(source, R.id.rb_choose, "field 'rbChoose'", CheckBox.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbChoose = null;
    target.tvCarType = null;
    target.tvPrice = null;
  }
}
