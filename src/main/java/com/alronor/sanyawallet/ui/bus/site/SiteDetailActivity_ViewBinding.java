/*
 * Connects SiteDetailActivity's siteDetailRecycler field to its RecyclerView and disconnects it
 * again. unbind may run once per instance; a second call throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.bus.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SiteDetailActivity_ViewBinding implements Unbinder {
  private SiteDetailActivity target;

  @UiThread
  public SiteDetailActivity_ViewBinding(SiteDetailActivity target) {
    // With no explicit source, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteDetailActivity_ViewBinding(SiteDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView. The string names the field in
    // that error.
    target.siteDetailRecycler = Utils.findRequiredViewAsType(source, R.id.siteDetailRecycler, "field 'siteDetailRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.siteDetailRecycler = null;
  }
}
