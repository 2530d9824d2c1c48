/*
 * Binds TrafficCardActivity's views: the constructor looks up the recycler view and the title's
 * right button in the given root view and sends that button's clicks to onViewClicked. unbind
 * later clears both, so the views no longer reference the activity.
 */
package com.alronor.sanyawallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TrafficCardActivity_ViewBinding implements Unbinder {
  private TrafficCardActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity has no field for this
   * view.
   */
  private View viewTitleRightBtn;

  @UiThread
  public TrafficCardActivity_ViewBinding(TrafficCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficCardActivity_ViewBinding(final TrafficCardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onViewClicked'");
    viewTitleRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficCardActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewTitleRightBtn.setOnClickListener(null);
    viewTitleRightBtn = null;
  }
}
