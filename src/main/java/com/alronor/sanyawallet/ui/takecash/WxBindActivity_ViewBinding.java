/*
 * Binds the status view, avatar image and name text of WxBindActivity, from its window or from a
 * given root view. Clicks on wx_bind_unbind_text go through a debouncing listener to onViewClick.
 * That view is kept in unbindView so unbind can detach its listener after clearing the three
 * fields. unbind may run once and throws if it is called again.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

import leo.work.support.Widget.StatusView;

public class WxBindActivity_ViewBinding implements Unbinder {
  private WxBindActivity target;

  private View unbindView;

  @UiThread
  public WxBindActivity_ViewBinding(WxBindActivity target) {
    // Searches the decor view, so all four ids must be in the activity's layout; a missing one
    // makes its lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindActivity_ViewBinding(final WxBindActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.wx_bind_icon_img, "field 'mIconImg'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.wx_bind_name_text, "field 'mNameText'", TextView.class);
    // This view has a click handler but no field in the activity, so it is held only here.
    view = Utils.findRequiredView(source, R.id.wx_bind_unbind_text, "method 'onViewClick'");
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mIconImg = null;
    target.mNameText = null;

    unbindView.setOnClickListener(null);
    unbindView = null;
  }
}
