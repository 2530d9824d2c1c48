/*
 * Binds the title text and order list of NotCompleteOrderActivity into its fields and nulls them
 * on unbind.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NotCompleteOrderActivity_ViewBinding implements Unbinder {
  private NotCompleteOrderActivity target;

  @UiThread
  public NotCompleteOrderActivity_ViewBinding(NotCompleteOrderActivity target) {
    // Views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotCompleteOrderActivity_ViewBinding(NotCompleteOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field in the message.
    target.tvOrderIngTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_ing_title, "field 'tvOrderIngTitle'", TextView.class);
    target.recOrderIng = Utils.findRequiredViewAsType(source, R.id.rec_order_ing, "field 'recOrderIng'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotCompleteOrderActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderIngTitle = null;
    target.recOrderIng = null;
  }
}
