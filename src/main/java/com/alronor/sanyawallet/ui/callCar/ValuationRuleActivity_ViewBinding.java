/*
 * Finds the five bound views of ValuationRuleActivity in a root view and assigns them to its
 * fields, then clears them on unbind. A missing or mistyped view throws an exception that names
 * the field.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ValuationRuleActivity_ViewBinding implements Unbinder {
  private ValuationRuleActivity target;

  @UiThread
  public ValuationRuleActivity_ViewBinding(ValuationRuleActivity target) {
    // The search root is the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValuationRuleActivity_ViewBinding(ValuationRuleActivity target, View source) {
    this.target = target;

    target.backImag = Utils.findRequiredViewAsType(source, R.id.back_imag, "field 'backImag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValuationRuleActivity target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled while the local copy of target is still held, after the member
    // reference is dropped.
    target.backImag = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.imgCar = null;
    target.webView = null;
  }
}
