/*
 * Connects MainActivity's @BindView fields and its @OnClick handler to views in a layout. The
 * constructor finds each required view by id, assigns it to the matching activity field, and wraps
 * the QR image click in a debouncing listener that calls onClick. unbind clears those fields and
 * the listener. A binding can be unbound only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131297187;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up under the window's decor view, so the activity's content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent or the view has the wrong type, so a
    // layout mismatch shows up at bind time.
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.mainRadioGroup, "field 'mainRadioGroup'", RadioGroup.class);
    target.homeTabBtn = Utils.findRequiredViewAsType(source, R.id.homeTabBtn, "field 'homeTabBtn'", RadioButton.class);
    target.lifeTabBtn = Utils.findRequiredViewAsType(source, R.id.lifeTabBtn, "field 'lifeTabBtn'", RadioButton.class);
    target.centerTabBtn = Utils.findRequiredViewAsType(source, R.id.centerTabButton, "field 'centerTabBtn'", RadioButton.class);
    target.mallTabBtn = Utils.findRequiredViewAsType(source, R.id.mallTabBtn, "field 'mallTabBtn'", RadioButton.class);
    target.mpTabBtn = Utils.findRequiredViewAsType(source, R.id.mpTabBtn, "field 'mpTabBtn'", RadioButton.class);
    target.mimeTabBtn = Utils.findRequiredViewAsType(source, R.id.mimeTabBtn, "field 'mimeTabBtn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.qrCodeImageView, "method 'onClick'");
    view2131297187 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mainRadioGroup = null;
    target.homeTabBtn = null;
    target.lifeTabBtn = null;
    target.centerTabBtn = null;
    target.mallTabBtn = null;
    target.mpTabBtn = null;
    target.mimeTabBtn = null;

    // Removing the listener stops the view from calling back into the activity after unbinding.
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
  }
}
