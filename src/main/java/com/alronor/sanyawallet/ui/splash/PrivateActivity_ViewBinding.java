/*
 * Looks up the activity's private-text view by id when constructed and stores it in the activity's
 * field, then drops that reference and its own on unbind.
 */
package com.alronor.sanyawallet.ui.splash;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PrivateActivity_ViewBinding implements Unbinder {
  private PrivateActivity target;

  @UiThread
  public PrivateActivity_ViewBinding(PrivateActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateActivity_ViewBinding(PrivateActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is absent or not a TextView.
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateActivity target = this.target;
    // A second unbind call throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivate = null;
  }
}
