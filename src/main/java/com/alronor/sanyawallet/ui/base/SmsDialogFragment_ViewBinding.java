/*
 * Connects SmsDialogFragment's three view fields and its two click targets to views found in an
 * inflated layout, and fails if any required id is missing or of the wrong type. Both clicks go to
 * target.onClick through debouncing listeners. unbind reverses all of it and throws if called
 * twice.
 */
package com.alronor.sanyawallet.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class SmsDialogFragment_ViewBinding implements Unbinder {
  private SmsDialogFragment target;

  /**
   * Kept so unbind can detach the listener later.
   */
  private View viewVerificationClickTxt;

  private View viewNextBtn;

  @UiThread
  public SmsDialogFragment_ViewBinding(final SmsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.phoneExt = Utils.findRequiredViewAsType(source, R.id.phoneExt, "field 'phoneExt'", YiEditText.class);
    target.verificationExt = Utils.findRequiredViewAsType(source, R.id.verificationExt, "field 'verificationExt'", YiEditText.class);
    view = Utils.findRequiredView(source, R.id.verificationClickTxt, "field 'verificationClickTxt' and method 'onClick'");
    target.verificationClickTxt = Utils.castView(view, R.id.verificationClickTxt, "field 'verificationClickTxt'", TextView.class);
    viewVerificationClickTxt = view;
    // Debouncing ignores taps that arrive in quick succession after one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // nextBtn has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onClick'");
    viewNextBtn = view;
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
    SmsDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneExt = null;
    target.verificationExt = null;
    target.verificationClickTxt = null;

    viewVerificationClickTxt.setOnClickListener(null);
    viewVerificationClickTxt = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
