/*
 * Butter Knife binding for MyVipCardActivity: the constructor finds the member info, amount,
 * amount detail and date text views and the growth layout under the source view, which defaults to
 * the window's decor view, and assigns them to the activity's fields.
 */
package com.alronor.sanyawallet.ui.mall.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MyVipCardActivity_ViewBinding implements Unbinder {
  private MyVipCardActivity target;

  @UiThread
  public MyVipCardActivity_ViewBinding(MyVipCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipCardActivity_ViewBinding(MyVipCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.vipInfo = Utils.findRequiredViewAsType(source, R.id.vip_info, "field 'vipInfo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAmountInfo = Utils.findRequiredViewAsType(source, R.id.tv_amount_info, "field 'tvAmountInfo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llGrow = Utils.findRequiredViewAsType(source, R.id.ll_grow, "field 'llGrow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipCardActivity target = this.target;
    // Clearing target makes a second unbind throw; all five view fields are then set back to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipInfo = null;
    target.tvAmount = null;
    target.tvAmountInfo = null;
    target.tvDate = null;
    target.llGrow = null;
  }
}
