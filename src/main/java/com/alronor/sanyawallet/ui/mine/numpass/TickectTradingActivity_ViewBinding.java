/*
 * Binds TickectTradingActivity's record list and refresh layout. It sets no listeners, because the
 * activity wires paging itself through RefreshLayout.attach. unbind clears both fields and throws
 * if called twice.
 */
package com.alronor.sanyawallet.ui.mine.numpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

public class TickectTradingActivity_ViewBinding<T extends TickectTradingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TickectTradingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so an absent id or a view of the wrong class fails binding at
    // once.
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

    this.target = null;
  }
}
