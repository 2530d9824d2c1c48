/*
 * Copies the activity's three views from its layout into the activity's fields and clears them
 * again in unbind. The one-argument constructor looks the views up in the window's decor view.
 * unbind can run only once; a second call throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.youth.banner.Banner;

public class LifeActivity_ViewBinding implements Unbinder {
  private LifeActivity target;

  @UiThread
  public LifeActivity_ViewBinding(LifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeActivity_ViewBinding(LifeActivity target, View source) {
    this.target = target;

    // Fails when the id is absent or the view has another type, naming the field in the error.
    target.advFrame = Utils.findRequiredViewAsType(source, R.id.advFrame, "field 'advFrame'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.life_banner, "field 'mBanner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail.
    this.target = null;

    target.advFrame = null;
    target.mBanner = null;
    target.mRecyclerView = null;
  }
}
