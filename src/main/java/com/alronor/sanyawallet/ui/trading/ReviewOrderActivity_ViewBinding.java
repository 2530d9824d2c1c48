/*
 * Connects ReviewOrderActivity's recycler and refresh layout fields to the views found under a
 * layout root. unbind clears both fields and the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

public class ReviewOrderActivity_ViewBinding<T extends ReviewOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReviewOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing under source or
    // the view has a different class.
    target.tradingRecycler = Utils.findRequiredViewAsType(source, R.id.tradingRecycler, "field 'tradingRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tradingRecycler = null;
    target.refreshLayout = null;

    // Once target is null, the guard above rejects any further unbind.
    this.target = null;
  }
}
