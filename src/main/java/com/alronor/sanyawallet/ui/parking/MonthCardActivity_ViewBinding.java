/*
 * Binds the three views of MonthCardActivity into its fields and clears them again on unbind;
 * ButterKnife.bind in the activity creates this binding.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class MonthCardActivity_ViewBinding implements Unbinder {
  private MonthCardActivity target;

  @UiThread
  public MonthCardActivity_ViewBinding(MonthCardActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardActivity_ViewBinding(MonthCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only feeds that error message.
    target.btnOpenCard = Utils.findRequiredViewAsType(source, R.id.btn_open_card, "field 'btnOpenCard'", RippleView.class);
    target.btnBindMonthCard = Utils.findRequiredViewAsType(source, R.id.btn_bind_month_card, "field 'btnBindMonthCard'", RippleView.class);
    target.recMyMonthCard = Utils.findRequiredViewAsType(source, R.id.rec_my_month_card, "field 'recMyMonthCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenCard = null;
    target.btnBindMonthCard = null;
    target.recMyMonthCard = null;
  }
}
