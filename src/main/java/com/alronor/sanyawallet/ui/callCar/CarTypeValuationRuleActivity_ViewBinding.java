/*
 * Looks up the five views of CarTypeValuationRuleActivity's layout, assigns them to the activity's
 * fields, and nulls those fields again on unbind. It must be built on the UI thread after the
 * layout is set. The one-argument constructor searches from the window's decor view, and unbind
 * may be called only once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CarTypeValuationRuleActivity_ViewBinding implements Unbinder {
  private CarTypeValuationRuleActivity target;

  @UiThread
  public CarTypeValuationRuleActivity_ViewBinding(CarTypeValuationRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeValuationRuleActivity_ViewBinding(CarTypeValuationRuleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout change fails here rather than later at first use.
    target.backImag = Utils.findRequiredViewAsType(source, R.id.back_imag, "field 'backImag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind hit the null check and throw instead
    // of silently repeating.
    CarTypeValuationRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvRemind = null;
    target.recyclerView = null;
  }
}
