/*
 * Binds NoNetWorkActivity's image and message views by id from the given root, or from the
 * window's decor view by default, and unbind clears them again.
 */
package com.alronor.sanyawallet.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NoNetWorkActivity_ViewBinding implements Unbinder {
  private NoNetWorkActivity target;

  @UiThread
  public NoNetWorkActivity_ViewBinding(NoNetWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoNetWorkActivity_ViewBinding(NoNetWorkActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes these lookups fail at bind time.
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_default_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoNetWorkActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.tvMessage = null;
  }
}
