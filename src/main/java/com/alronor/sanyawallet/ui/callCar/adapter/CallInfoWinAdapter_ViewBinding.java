/*
 * Binds the five views of the map info window layout into the matching CallInfoWinAdapter fields
 * so the adapter can fill them, and clears those fields on unbind. Each view is found by id and
 * cast to its declared widget type, so the layout must contain all five ids.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CallInfoWinAdapter_ViewBinding implements Unbinder {
  /**
   * Adapter whose fields are filled. It is set to null once unbind has run.
   */
  private CallInfoWinAdapter target;

  @UiThread
  public CallInfoWinAdapter_ViewBinding(CallInfoWinAdapter target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", Chronometer.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallInfoWinAdapter target = this.target;
    // A second unbind sees the cleared target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.time = null;
    target.tvTime = null;
    target.ll = null;
    target.tvArriveTime = null;
  }
}
