/*
 * Attaches FrozenActivity's list, refresh layout and status view fields to the views with matching
 * ids, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as the search root. A missing or wrongly typed view makes findRequiredViewAsType
 * fail, and that failure names the field through the quoted description.
 */
package com.alronor.sanyawallet.ui.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

import leo.work.support.Widget.StatusView;

public class FrozenActivity_ViewBinding implements Unbinder {
  private FrozenActivity target;

  @UiThread
  public FrozenActivity_ViewBinding(FrozenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrozenActivity_ViewBinding(FrozenActivity target, View source) {
    this.target = target;

    target.tradingRecycler = Utils.findRequiredViewAsType(source, R.id.tradingRecycler, "field 'tradingRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrozenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    this.target = null;

    target.tradingRecycler = null;
    target.refreshLayout = null;
    target.mStatusView = null;
  }
}
