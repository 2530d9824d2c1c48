/*
 * Connects a TopTabViewHolder's icon and title fields to the views with ids icon and title under
 * the given source view, requiring each to exist with the expected type. unbind nulls those fields
 * and the held target, so it can succeed only once.
 */
package com.alronor.sanyawallet.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TopTabAdapter$TopTabViewHolder_ViewBinding implements Unbinder {
  private TopTabAdapter.TopTabViewHolder target;

  @UiThread
  public TopTabAdapter$TopTabViewHolder_ViewBinding(TopTabAdapter.TopTabViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTabAdapter.TopTabViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
