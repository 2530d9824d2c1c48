/*
 * Connects GestureErrorFragment's password field to its layout and forwards clicks on the close
 * and validate controls to its onClick; unbind undoes both.
 */
package com.alronor.sanyawallet.ui.mine.safe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class GestureErrorFragment_ViewBinding implements Unbinder {
  private GestureErrorFragment target;

  private View closeTxtView;

  private View validatePwdTxtView;

  @UiThread
  public GestureErrorFragment_ViewBinding(final GestureErrorFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout has no pwdExt or that view is not a YiEditText.
    target.pwdExt = Utils.findRequiredViewAsType(source, R.id.pwdExt, "field 'pwdExt'", YiEditText.class);
    view = Utils.findRequiredView(source, R.id.closeTxt, "method 'onClick'");
    closeTxtView = view;
    // Debounced so that two quick taps run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.validatePwdTxt, "method 'onClick'");
    validatePwdTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureErrorFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdExt = null;

    // Detaching the listeners drops the views' hold on the fragment.
    closeTxtView.setOnClickListener(null);
    closeTxtView = null;
    validatePwdTxtView.setOnClickListener(null);
    validatePwdTxtView = null;
  }
}
