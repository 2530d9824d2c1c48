/*
 * Generated ButterKnife binder that assigns the required RecyclerView, routes clicks on the
 * ll_entity_card view to onViewClicked, and undoes both on unbind.
 */
package com.alronor.sanyawallet.ui.mine.applycard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SelectCityFragment_ViewBinding implements Unbinder {
  private SelectCityFragment target;

  private View clickView;

  @UiThread
  public SelectCityFragment_ViewBinding(final SelectCityFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    clickView = Utils.findRequiredView(source, R.id.ll_entity_card, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap starts only one screen.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the fragment; a second unbind
    // throws before it gets here.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
