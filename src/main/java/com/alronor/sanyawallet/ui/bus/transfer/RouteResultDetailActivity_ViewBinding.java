/*
 * Binds RouteResultDetailActivity's pager and dot container into the activity's fields;
 * findRequiredViewAsType fails if either view is missing or of another type. unbind nulls both
 * fields and throws if called a second time.
 */
package com.alronor.sanyawallet.ui.bus.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RouteResultDetailActivity_ViewBinding implements Unbinder {
  private RouteResultDetailActivity target;

  @UiThread
  public RouteResultDetailActivity_ViewBinding(RouteResultDetailActivity target) {
    // The decor view is the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteResultDetailActivity_ViewBinding(RouteResultDetailActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pointsLinear = Utils.findRequiredViewAsType(source, R.id.pointsLinear, "field 'pointsLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteResultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pointsLinear = null;
  }
}
