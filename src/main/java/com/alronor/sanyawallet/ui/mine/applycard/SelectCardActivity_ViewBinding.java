/*
 * Connects SelectCardActivity to its layout. The constructor finds the view with id titleLeftbtn
 * and makes its clicks call target.onClick(). unbind() detaches that listener and drops both
 * references, and may run only once per binding.
 */
package com.alronor.sanyawallet.ui.mine.applycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SelectCardActivity_ViewBinding implements Unbinder {
  private SelectCardActivity target;

  private View titleLeftbtnView;

  @UiThread
  public SelectCardActivity_ViewBinding(SelectCardActivity target) {
    // Binds against the activity's window decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCardActivity_ViewBinding(final SelectCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleLeftbtn, "method 'onClick'");
    titleLeftbtnView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener lets go of the anonymous class, which still holds the final target
    // passed to the constructor.
    titleLeftbtnView.setOnClickListener(null);
    titleLeftbtnView = null;
  }
}
