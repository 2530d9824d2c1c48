/*
 * Connects SplashTestActivity's iv_Adv field to the view with id iv_Adv when constructed and
 * clears it in unbind(). findRequiredViewAsType fails if that view is missing or is not an
 * ImageView.
 */
package com.alronor.sanyawallet.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SplashTestActivity_ViewBinding implements Unbinder {
  private SplashTestActivity target;

  @UiThread
  public SplashTestActivity_ViewBinding(SplashTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashTestActivity_ViewBinding(SplashTestActivity target, View source) {
    this.target = target;

    target.iv_Adv = Utils.findRequiredViewAsType(source, R.id.iv_Adv, "field 'iv_Adv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind() throw at the check above.
    this.target = null;

    target.iv_Adv = null;
  }
}
