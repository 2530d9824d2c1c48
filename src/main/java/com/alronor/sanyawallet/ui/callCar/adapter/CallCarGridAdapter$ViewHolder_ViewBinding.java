/*
 * Binds the icon and name views of one CallCarGridAdapter cell into its holder's fields, and
 * releases them on unbind. Each lookup is by id, with a cast to the expected widget type.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CallCarGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind finds it null and throws IllegalStateException.
   */
  private CallCarGridAdapter.ViewHolder target;

  @UiThread
  public CallCarGridAdapter$ViewHolder_ViewBinding(CallCarGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCallcar = Utils.findRequiredViewAsType(source, R.id.img_callcar, "field 'imgCallcar'", ImageView.class);
    target.tvCallcar = Utils.findRequiredViewAsType(source, R.id.tv_callcar, "field 'tvCallcar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallCarGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent before the fields are released.
    this.target = null;

    target.imgCallcar = null;
    target.tvCallcar = null;
  }
}
