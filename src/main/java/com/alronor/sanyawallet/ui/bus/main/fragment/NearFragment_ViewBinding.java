/*
 * Binds NearFragment's two views when ButterKnife.bind runs on the fragment's inflated layout. The
 * constructor looks up each id and casts it, failing with an exception if the view is missing or
 * has the wrong type. unbind clears both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.alronor.sanyawallet.ui.bus.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

public class NearFragment_ViewBinding implements Unbinder {
  private NearFragment target;

  @UiThread
  public NearFragment_ViewBinding(NearFragment target, View source) {
    this.target = target;

    target.siteRecycler = Utils.findRequiredViewAsType(source, R.id.siteRecycler, "field 'siteRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siteRecycler = null;
    target.refreshLayout = null;
  }
}
