/*
 * Connects ForgetPwdActivity's fields to its views. The constructor looks up each required view by
 * id, assigns it to the activity and attaches debounced click listeners to the code button and the
 * submit button, both calling onClick. unbind clears the fields and listeners and may run only
 * once.
 */
package com.alronor.sanyawallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View verificationClickView;
  private View submitView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout; the description string names
    // the field in that error.
    target.phoneExt = Utils.findRequiredViewAsType(source, R.id.phoneExt, "field 'phoneExt'", YiEditText.class);
    target.verificationExt = Utils.findRequiredViewAsType(source, R.id.verificationExt, "field 'verificationExt'", EditText.class);
    target.passwordExt = Utils.findRequiredViewAsType(source, R.id.passwordExt, "field 'passwordExt'", YiEditText.class);
    // This view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.verificationClickTxt, "field 'verificationClickTxt' and method 'onClick'");
    target.verificationClickTxt = Utils.castView(view, R.id.verificationClickTxt, "field 'verificationClickTxt'", TextView.class);
    verificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button has no field, only a listener; the view is kept so unbind can detach that
    // listener.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitView = view;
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
    ForgetPwdActivity target = this.target;
    // Nulls target first, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneExt = null;
    target.verificationExt = null;
    target.passwordExt = null;
    target.verificationClickTxt = null;

    verificationClickView.setOnClickListener(null);
    verificationClickView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
