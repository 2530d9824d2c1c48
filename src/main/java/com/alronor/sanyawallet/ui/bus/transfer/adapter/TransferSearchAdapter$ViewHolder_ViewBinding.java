/*
 * Connects a TransferSearchAdapter.ViewHolder to the name and address views of its row. The
 * constructor looks each view up by id in source and stores it on the target. unbind clears both
 * views and the kept target, and throws IllegalStateException when the bindings are already gone.
 */
package com.alronor.sanyawallet.ui.bus.transfer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TransferSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferSearchAdapter.ViewHolder target;

  @UiThread
  public TransferSearchAdapter$ViewHolder_ViewBinding(TransferSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferSearchAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nameTxt = null;
    target.addressTxt = null;
  }
}
