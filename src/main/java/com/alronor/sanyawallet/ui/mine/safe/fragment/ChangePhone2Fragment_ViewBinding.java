/*
 * Connects ChangePhone2Fragment's view fields to views in its inflated layout and routes clicks on
 * the code button and the submit button to its onClick; unbind reverses all of it.
 */
package com.alronor.sanyawallet.ui.mine.safe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class ChangePhone2Fragment_ViewBinding implements Unbinder {
  private ChangePhone2Fragment target;

  private View verificationClickTxtView;

  private View submitBtnView;

  @UiThread
  public ChangePhone2Fragment_ViewBinding(final ChangePhone2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view has another type, so the layout must contain all three views.
    target.phoneExt = Utils.findRequiredViewAsType(source, R.id.phoneExt, "field 'phoneExt'", YiEditText.class);
    target.verificationExt = Utils.findRequiredViewAsType(source, R.id.verificationExt, "field 'verificationExt'", YiEditText.class);
    view = Utils.findRequiredView(source, R.id.verificationClickTxt, "field 'verificationClickTxt' and method 'onClick'");
    target.verificationClickTxt = Utils.castView(view, R.id.verificationClickTxt, "field 'verificationClickTxt'", TextView.class);
    verificationClickTxtView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button is not stored on the fragment; it is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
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
    ChangePhone2Fragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneExt = null;
    target.verificationExt = null;
    target.verificationClickTxt = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    verificationClickTxtView.setOnClickListener(null);
    verificationClickTxtView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
