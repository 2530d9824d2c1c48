/*
 * Binds ChooseInvoiceTitleActivity's back image, title bar, RecyclerView and SmartRefreshLayout by
 * id into the activity's fields, and sends back-image clicks to target.onClick through
 * ButterKnife's debouncing listener. unbind reverses this: it clears the fields and the click
 * listener, and it can run only once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;

public class ChooseInvoiceTitleActivity_ViewBinding implements Unbinder {
  private ChooseInvoiceTitleActivity target;

  private View backImagView;

  @UiThread
  public ChooseInvoiceTitleActivity_ViewBinding(ChooseInvoiceTitleActivity target) {
    // With no source view given, the window's decor view is the root, so ids are searched across
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInvoiceTitleActivity_ViewBinding(final ChooseInvoiceTitleActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    // The back view is kept here so that unbind can detach its click listener.
    backImagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInvoiceTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are released makes a second unbind call throw instead of
    // silently doing nothing.
    this.target = null;

    target.backImag = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backImagView.setOnClickListener(null);
    backImagView = null;
  }
}
