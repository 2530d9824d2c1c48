/*
 * Connects ElectricActivity's fields to its views. The constructor finds each required view in the
 * source, which defaults to the window's decor view, and casts it into the matching field. The
 * scan button is wired to onClick through a debouncing listener. unbind clears those fields and
 * the listener, and a second call throws.
 */
package com.alronor.sanyawallet.ui.electric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ElectricActivity_ViewBinding implements Unbinder {
  private ElectricActivity target;

  private View viewScanBtn;

  @UiThread
  public ElectricActivity_ViewBinding(ElectricActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricActivity_ViewBinding(final ElectricActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'scanBtn' and method 'onClick'");
    target.scanBtn = Utils.castView(view, R.id.scanBtn, "field 'scanBtn'", Button.class);
    // The view is kept so that unbind can detach the click listener after the activity fields are
    // cleared.
    viewScanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.findTabBtn = Utils.findRequiredViewAsType(source, R.id.findTabBtn, "field 'findTabBtn'", RadioButton.class);
    target.orderTabBtn = Utils.findRequiredViewAsType(source, R.id.orderTabBtn, "field 'orderTabBtn'", RadioButton.class);
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.mainRadioGroup, "field 'mainRadioGroup'", RadioGroup.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'contentFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricActivity target = this.target;
    // target is nulled on the first unbind, so this check rejects a repeat call instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanBtn = null;
    target.findTabBtn = null;
    target.orderTabBtn = null;
    target.mainRadioGroup = null;
    target.contentFrame = null;

    viewScanBtn.setOnClickListener(null);
    viewScanBtn = null;
  }
}
