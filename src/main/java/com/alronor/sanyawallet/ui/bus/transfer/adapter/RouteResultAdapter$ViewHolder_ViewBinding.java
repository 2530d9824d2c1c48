/*
 * Connects a RouteResultAdapter.ViewHolder to its row's title and description views. The
 * constructor finds each view by id in source and stores it in the holder. unbind clears both
 * fields and the held holder, and throws IllegalStateException if called a second time.
 */
package com.alronor.sanyawallet.ui.bus.transfer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RouteResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RouteResultAdapter.ViewHolder holder;

  @UiThread
  public RouteResultAdapter$ViewHolder_ViewBinding(RouteResultAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Both ids must be present in source as TextViews.
    holder.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    holder.desTxt = Utils.findRequiredViewAsType(source, R.id.desTxt, "field 'desTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteResultAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.titleTxt = null;
    holder.desTxt = null;
  }
}
