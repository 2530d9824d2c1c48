/*
 * Wires TransferSearchActivity's left title button to its onClick, passing the clicked view,
 * through a debouncing listener; no fields of the activity are bound. unbind removes that listener
 * and throws if run a second time.
 */
package com.alronor.sanyawallet.ui.bus.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TransferSearchActivity_ViewBinding implements Unbinder {
  private TransferSearchActivity target;

  private View titleLeftbtnView;

  @UiThread
  public TransferSearchActivity_ViewBinding(TransferSearchActivity target) {
    // Looks the button up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferSearchActivity_ViewBinding(final TransferSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleLeftbtn, "method 'onClick'");
    titleLeftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listener releases the button's reference to the activity through the anonymous
    // listener.
    titleLeftbtnView.setOnClickListener(null);
    titleLeftbtnView = null;
  }
}
