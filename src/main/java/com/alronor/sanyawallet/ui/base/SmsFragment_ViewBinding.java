/*
 * Connects SmsFragment to its inflated layout. The constructor stores the code input and code
 * label in the fragment's fields and routes clicks on the label and the next button to
 * SmsFragment.onClick through debounced listeners; unbind undoes this.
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

public class SmsFragment_ViewBinding implements Unbinder {
  private SmsFragment target;

  private View verificationClickTxtView;

  private View nextBtnView;

  @UiThread
  public SmsFragment_ViewBinding(final SmsFragment target, View source) {
    this.target = target;

    View view;
    target.verificationExt = Utils.findRequiredViewAsType(source, R.id.verificationExt, "field 'verificationExt'", YiEditText.class);
    view = Utils.findRequiredView(source, R.id.verificationClickTxt, "field 'verificationClickTxt' and method 'onClick'");
    target.verificationClickTxt = Utils.castView(view, R.id.verificationClickTxt, "field 'verificationClickTxt'", TextView.class);
    verificationClickTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationExt = null;
    target.verificationClickTxt = null;

    // Clearing the listeners drops their references to the fragment.
    verificationClickTxtView.setOnClickListener(null);
    verificationClickTxtView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
