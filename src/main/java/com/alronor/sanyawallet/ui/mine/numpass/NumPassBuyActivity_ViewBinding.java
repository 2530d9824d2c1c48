/*
 * Binds NumPassBuyActivity's pass list and its right title button. The button's debounced listener
 * calls the no-argument onClick. unbind clears the field and the listener, and it throws on a
 * second call.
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

public class NumPassBuyActivity_ViewBinding<T extends NumPassBuyActivity> implements Unbinder {
  protected T target;

  private View titleRightBtnView;

  @UiThread
  public NumPassBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookup by the numPassRecycler id, which this screen shares with the ticket list
    // layout.
    target.numPassRecycler = Utils.findRequiredViewAsType(source, R.id.numPassRecycler, "field 'numPassRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onClick'");
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numPassRecycler = null;

    // Detaching the listener stops the button from calling into the activity after unbinding.
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;

    this.target = null;
  }
}
