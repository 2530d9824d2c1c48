/*
 * Connects FingerValidationFragment's five view fields to its dialog layout and forwards clicks on
 * the close and validate-password controls to its onClick; unbind clears the fields and the
 * listeners.
 */
package com.alronor.sanyawallet.ui.mine.safe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class FingerValidationFragment_ViewBinding implements Unbinder {
  private FingerValidationFragment target;

  private View closeTxtView;

  private View validatePwdTxtView;

  @UiThread
  public FingerValidationFragment_ViewBinding(final FingerValidationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is missing or the view has a
    // different type, so the layout must provide all five views.
    target.iconTxt = Utils.findRequiredViewAsType(source, R.id.iconTxt, "field 'iconTxt'", IconTextView.class);
    target.tipTxt = Utils.findRequiredViewAsType(source, R.id.tipTxt, "field 'tipTxt'", TextView.class);
    target.fingerLayout = Utils.findRequiredViewAsType(source, R.id.fingerLayout, "field 'fingerLayout'", LinearLayout.class);
    target.pwdExt = Utils.findRequiredViewAsType(source, R.id.pwdExt, "field 'pwdExt'", YiEditText.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwdLayout, "field 'pwdLayout'", LinearLayout.class);
    // The two clickable views are not fragment fields; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.closeTxt, "method 'onClick'");
    closeTxtView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which keeps a
    // double tap from starting two password checks.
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
    FingerValidationFragment target = this.target;
    // The first unbind clears target, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconTxt = null;
    target.tipTxt = null;
    target.fingerLayout = null;
    target.pwdExt = null;
    target.pwdLayout = null;

    // Removing the listeners drops the views' references to the fragment after unbinding.
    closeTxtView.setOnClickListener(null);
    closeTxtView = null;
    validatePwdTxtView.setOnClickListener(null);
    validatePwdTxtView = null;
  }
}
