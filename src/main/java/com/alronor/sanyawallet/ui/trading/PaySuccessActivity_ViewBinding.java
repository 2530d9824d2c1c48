/*
 * Binds PaySuccessActivity's text and container views by id. Taps on both the detail view and the
 * share view go to the single target.onClick, which receives the tapped view and switches on its
 * id. unbind clears all of this once, after which the binding cannot be reused.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Held only so unbind can detach the share view's listener.
   */
  private View shareView;

  /**
   * Held only so unbind can detach the detail view's listener.
   */
  private View viewDetailView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.feeTxt = Utils.findRequiredViewAsType(source, R.id.feeTxt, "field 'feeTxt'", TextView.class);
    target.travelConsumptionTxt = Utils.findRequiredViewAsType(source, R.id.travelConsumptionTxt, "field 'travelConsumptionTxt'", TextView.class);
    target.lineTxt = Utils.findRequiredViewAsType(source, R.id.lineTxt, "field 'lineTxt'", TextView.class);
    target.startPlatformTxt = Utils.findRequiredViewAsType(source, R.id.startPlatformTxt, "field 'startPlatformTxt'", TextView.class);
    target.meBalanceTxt = Utils.findRequiredViewAsType(source, R.id.meBalanceTxt, "field 'meBalanceTxt'", TextView.class);
    // lineRoot and stationRoot are taken as plain Views, because the activity only toggles their
    // visibility.
    target.lineRoot = Utils.findRequiredView(source, R.id.lineRoot, "field 'lineRoot'");
    target.stationRoot = Utils.findRequiredView(source, R.id.stationRoot, "field 'stationRoot'");
    view = Utils.findRequiredView(source, R.id.viewDetailTxt, "method 'onClick'");
    viewDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local is reused for the second view once the first has been stored in viewDetailView.
    view = Utils.findRequiredView(source, R.id.shareTxt, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeTxt = null;
    target.travelConsumptionTxt = null;
    target.lineTxt = null;
    target.startPlatformTxt = null;
    target.meBalanceTxt = null;
    target.lineRoot = null;
    target.stationRoot = null;

    // Both listeners are removed so neither view keeps a reference to the activity.
    viewDetailView.setOnClickListener(null);
    viewDetailView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
