/*
 * Binds the three views of one AllAtOnceAdapter row into its holder's fields, and clears them
 * again on unbind. The constructor finds each view by id in the row view and casts it to its
 * widget type. unbind nulls the fields so the holder stops referencing the views.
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

public class AllAtOnceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AllAtOnceAdapter.ViewHolder target;

  @UiThread
  public AllAtOnceAdapter$ViewHolder_ViewBinding(AllAtOnceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rbChoose = Utils.findRequiredViewAsType(source, R.id.rb_choose, "field 'rbChoose'", CheckBox.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAtOnceAdapter.ViewHolder target = this.target;
    // A second unbind sees the cleared target and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbChoose = null;
    target.tvCarType = null;
    target.tvPrice = null;
  }
}
