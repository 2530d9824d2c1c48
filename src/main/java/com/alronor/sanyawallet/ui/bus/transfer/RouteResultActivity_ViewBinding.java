/*
 * Binds RouteResultActivity's views: the required recycler view is looked up into the activity's
 * field, and the right title button gets a debouncing click listener that calls the activity's
 * onClick. unbind clears the field and the listener and works once; a second call throws.
 */
package com.alronor.sanyawallet.ui.bus.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RouteResultActivity_ViewBinding implements Unbinder {
  private RouteResultActivity target;

  private View titleRightBtnView;

  @UiThread
  public RouteResultActivity_ViewBinding(RouteResultActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteResultActivity_ViewBinding(final RouteResultActivity target, View source) {
    this.target = target;

    View view;
    target.routeRecycler = Utils.findRequiredViewAsType(source, R.id.routeRecycler, "field 'routeRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onClick'");
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeRecycler = null;

    // Removing the listener drops the button's hold on the anonymous listener, which references
    // the activity.
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
  }
}
