/*
 * Connects the empty-state row's image and text views to an EmtityViewHolder when the row is
 * created, and disconnects them on unbind.
 */
package com.alronor.sanyawallet.ui.mine.newRepot.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NewReportAdapter$EmtityViewHolder_ViewBinding implements Unbinder {
  private NewReportAdapter.EmtityViewHolder target;

  @UiThread
  public NewReportAdapter$EmtityViewHolder_ViewBinding(NewReportAdapter.EmtityViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the layout lacks either id or the view has another type, and the quoted
    // field name appears in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportAdapter.EmtityViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv = null;
  }
}
