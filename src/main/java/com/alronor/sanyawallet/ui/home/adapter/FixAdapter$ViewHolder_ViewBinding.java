/*
 * Binds the three views of a FixAdapter row into its ViewHolder fields and clears them again. The
 * constructor looks up each view by id in the row and throws if one is missing or has the wrong
 * type. unbind nulls the same fields and may be called only once.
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

public class FixAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null to mark the bindings as cleared.
   */
  private FixAdapter.ViewHolder target;

  @UiThread
  public FixAdapter$ViewHolder_ViewBinding(FixAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixAdapter.ViewHolder target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.nameTxt = null;
    target.linear = null;
  }
}
