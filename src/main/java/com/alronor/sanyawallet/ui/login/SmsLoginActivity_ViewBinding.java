package com.alronor.sanyawallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class SmsLoginActivity_ViewBinding implements Unbinder {
  private SmsLoginActivity target;

  private View viewVerificationClickTxt;

  private View viewNextBtn;

  @UiThread
  public SmsLoginActivity_ViewBinding(SmsLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsLoginActivity_ViewBinding(final SmsLoginActivity target, View source) {
    this.target = target;

    View view;
    target.verificationExt = Utils.findRequiredViewAsType(source, R.id.verificationExt, "field 'verificationExt'", YiEditText.class);
    view = Utils.findRequiredView(source, R.id.verificationClickTxt, "field 'verificationClickTxt' and method 'onClick'");
    target.verificationClickTxt = Utils.castView(view, R.id.verificationClickTxt, "field 'verificationClickTxt'", TextView.class);
    viewVerificationClickTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    SmsLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationExt = null;
    target.verificationClickTxt = null;

    viewVerificationClickTxt.setOnClickListener(null);
    viewVerificationClickTxt = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
