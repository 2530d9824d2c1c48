/*
 * Generated ButterKnife binder that assigns the required StatusView and RecyclerView from the
 * inflated view to the fragment and sets both back to null on unbind. If either view id is missing
 * from the layout, findRequiredViewAsType throws during binding.
 */
package com.alronor.sanyawallet.ui.mine.applycard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

import leo.work.support.Widget.StatusView;

public class SelectCardFragment_ViewBinding implements Unbinder {
  private SelectCardFragment target;

  @UiThread
  public SelectCardFragment_ViewBinding(SelectCardFragment target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.recyclerView = null;
  }
}
