/*
 * Fills a DynamicAdapter holder's icon, name and container fields from its item view, failing if
 * any id is missing or has another type. The unbind method nulls those fields once, and a second
 * call throws.
 */
package com.alronor.sanyawallet.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicAdapter.ViewHolder target;

  @UiThread
  public DynamicAdapter$ViewHolder_ViewBinding(DynamicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.iconImg = null;
    target.nameTxt = null;
    target.linear = null;
  }
}
