/*
 * Assigns CloseNFCDialog's two text views from the inflated layout, failing if either id is
 * missing, and its unbind nulls both fields and refuses to run a second time.
 */
package com.alronor.sanyawallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CloseNFCDialog_ViewBinding implements Unbinder {
  private CloseNFCDialog target;

  @UiThread
  public CloseNFCDialog_ViewBinding(CloseNFCDialog target, View source) {
    this.target = target;

    target.tv_CloseNFC = Utils.findRequiredViewAsType(source, R.id.tv_CloseNFC, "field 'tv_CloseNFC'", TextView.class);
    target.tv_DoneRemind = Utils.findRequiredViewAsType(source, R.id.tv_DoneRemind, "field 'tv_DoneRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseNFCDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind throw.
    this.target = null;

    target.tv_CloseNFC = null;
    target.tv_DoneRemind = null;
  }
}
