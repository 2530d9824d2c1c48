package com.alronor.sanyawallet.ui.mine.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.alronor.sanyawallet.R;

/**
 * Butter Knife binding that fills PaySafeActivity's bound view fields and sends clicks from four
 * views to its single onClick method. The views are looked up in a source view, which is the
 * window's decor view by default. unbind then clears the fields, detaches the listeners and drops
 * the target.
 */
public class PaySafeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as already cleared.
   */
  private PaySafeActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View fingerSwitchView;
  private View gestureVSwitchView;
  private View showGestureSwitchView;
  private View changeGePwdGridLayoutView;

  @UiThread
  public PaySafeActivity_ViewBinding(PaySafeActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySafeActivity_ViewBinding(final PaySafeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws with the quoted field description if the id is missing from the
    // layout.
    target.figerRelative = Utils.findRequiredViewAsType(source, R.id.figerRelative, "field 'figerRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fingerSwitch, "field 'fingerSwitch' and method 'onClick'");
    // The same view serves both as the field, cast to SwitchButton, and as a click source.
    target.fingerSwitch = Utils.castView(view, R.id.fingerSwitch, "field 'fingerSwitch'", SwitchButton.class);
    fingerSwitchView = view;
    // The debouncing listener ignores further clicks until the next frame, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gestureVSwitch, "field 'gestureVSwitch' and method 'onClick'");
    target.gestureVSwitch = Utils.castView(view, R.id.gestureVSwitch, "field 'gestureVSwitch'", SwitchButton.class);
    gestureVSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showGestureSwitch, "field 'showGestureSwitch' and method 'onClick'");
    target.showGestureSwitch = Utils.castView(view, R.id.showGestureSwitch, "field 'showGestureSwitch'", SwitchButton.class);
    showGestureSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.gestureLinear = Utils.findRequiredViewAsType(source, R.id.gestureLinear, "field 'gestureLinear'", LinearLayout.class);
    // This one is bound only for clicks; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.changeGePwdGridLayout, "method 'onClick'");
    changeGePwdGridLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySafeActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.figerRelative = null;
    target.fingerSwitch = null;
    target.gestureVSwitch = null;
    target.showGestureSwitch = null;
    target.gestureLinear = null;

    // Removing the listeners breaks the link from the views back to the activity through the click
    // callbacks.
    fingerSwitchView.setOnClickListener(null);
    fingerSwitchView = null;
    gestureVSwitchView.setOnClickListener(null);
    gestureVSwitchView = null;
    showGestureSwitchView.setOnClickListener(null);
    showGestureSwitchView = null;
    changeGePwdGridLayoutView.setOnClickListener(null);
    changeGePwdGridLayoutView = null;
  }
}
