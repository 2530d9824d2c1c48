/*
 * Wires RepotActivity's recyclerView and refreshLayout fields and routes clicks on titleRightBtn
 * to onViewClicked. The constructor stores the target and the button view. unbind reverses this:
 * it nulls the fields, removes the click listener and drops the button reference, so the button
 * can no longer call into a destroyed activity. A second unbind throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

public class RepotActivity_ViewBinding implements Unbinder {
  private RepotActivity target;

  /**
   * Kept so that unbind can detach the listener installed here.
   */
  private View titleRightBtnView;

  @UiThread
  public RepotActivity_ViewBinding(RepotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepotActivity_ViewBinding(final RepotActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onViewClicked'");
    titleRightBtnView = view;
    // DebouncingOnClickListener ignores taps that follow too closely on a previous one before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener cuts the path from the view back to the target.
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
  }
}
