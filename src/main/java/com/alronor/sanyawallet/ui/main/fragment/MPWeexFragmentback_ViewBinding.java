/*
 * Looks up the ads view in the fragment's layout and assigns it to the fragment's field at
 * construction, then on unbind drops both that field and the binding's own fragment reference.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.zq.ui.WXAdsView;
import com.alronor.sanyawallet.R;

public class MPWeexFragmentback_ViewBinding implements Unbinder {
  private MPWeexFragmentback target;

  @UiThread
  public MPWeexFragmentback_ViewBinding(MPWeexFragmentback target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not a WXAdsView.
    target.mAdsView = Utils.findRequiredViewAsType(source, R.id.mpweexAdsView, "field 'mAdsView'", WXAdsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPWeexFragmentback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes any second unbind call hit the exception above.
    this.target = null;

    target.mAdsView = null;
  }
}
