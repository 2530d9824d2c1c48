/*
 * Connects a ChargingActivity to its views. The constructor looks up the gun and amount radio
 * groups, the amount text, the start button and the five gun buttons in the given root, and
 * assigns them to the activity's fields. It also routes start-button clicks to the activity's
 * onClick. unbind clears each of those fields and the click listener, and may run only once.
 */
package com.alronor.sanyawallet.ui.electric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  private View viewBtnStart;

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target) {
    // Uses the window's decor view as the root, so the activity's content has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
    this.target = target;

    View view;
    target.rgChooseCharging = Utils.findRequiredViewAsType(source, R.id.rg_choose_charging, "field 'rgChooseCharging'", RadioGroup.class);
    target.rgChooseMoney = Utils.findRequiredViewAsType(source, R.id.rg_choose_money, "field 'rgChooseMoney'", RadioGroup.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // One lookup serves both the btnStart field and the click target; if the view is missing, the
    // error message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    // Debouncing ignores further taps until the main thread's next pass, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbChargingFirst = Utils.findRequiredViewAsType(source, R.id.rb_charging_first, "field 'rbChargingFirst'", RadioButton.class);
    target.rbChargingSecond = Utils.findRequiredViewAsType(source, R.id.rb_charging_second, "field 'rbChargingSecond'", RadioButton.class);
    target.rbChargingThree = Utils.findRequiredViewAsType(source, R.id.rb_charging_three, "field 'rbChargingThree'", RadioButton.class);
    target.rbChargingFour = Utils.findRequiredViewAsType(source, R.id.rb_charging_four, "field 'rbChargingFour'", RadioButton.class);
    target.rbChargingFive = Utils.findRequiredViewAsType(source, R.id.rb_charging_five, "field 'rbChargingFive'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgChooseCharging = null;
    target.rgChooseMoney = null;
    target.tvMoney = null;
    target.btnStart = null;
    target.rbChargingFirst = null;
    target.rbChargingSecond = null;
    target.rbChargingThree = null;
    target.rbChargingFour = null;
    target.rbChargingFive = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // captured.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
