/*
 * Binds NumPassActivity's ticket list and its two title buttons. The left button (finish) and the
 * right button (open purchase) both forward to onClick, which switches on view id. unbind clears
 * the recycler field and both listeners, and it throws if called a second time.
 */
package com.alronor.sanyawallet.ui.mine.numpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NumPassActivity_ViewBinding<T extends NumPassActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove its listener. The right button below is held the same way.
   */
  private View titleLeftBtnView;

  private View titleRightBtnView;

  @UiThread
  public NumPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This lookup is required, so a layout without numPassRecycler fails binding immediately.
    target.numPassRecycler = Utils.findRequiredViewAsType(source, R.id.numPassRecycler, "field 'numPassRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.titleLeftbtn, "method 'onClick'");
    titleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onClick'");
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so this check makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numPassRecycler = null;

    titleLeftBtnView.setOnClickListener(null);
    titleLeftBtnView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;

    this.target = null;
  }
}
