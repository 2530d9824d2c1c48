/*
 * Binds CheckInvoiceImageActivity's title bar and web view to its fields and routes clicks on the
 * back_imag view to the activity's onClick. The clickable view is kept in backImagView so unbind
 * can detach its listener after clearing the fields. As with the other bindings, unbind works once
 * and throws on a second call.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CheckInvoiceImageActivity_ViewBinding implements Unbinder {
  private CheckInvoiceImageActivity target;

  private View backImagView;

  @UiThread
  public CheckInvoiceImageActivity_ViewBinding(CheckInvoiceImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInvoiceImageActivity_ViewBinding(final CheckInvoiceImageActivity target, View source) {
    this.target = target;

    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a TextView.
    View view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", TextView.class);
    backImagView = view;
    // The anonymous listener holds the final target, which is why unbind must remove it from the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onClick(_view);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInvoiceImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.rlTitle = null;
    target.webView = null;

    // Detaching the listener drops its reference to the activity, since the view itself may
    // outlive this binding.
    backImagView.setOnClickListener(null);
    backImagView = null;
  }
}
