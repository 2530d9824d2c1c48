/*
 * Fills the form's two edit fields by id and routes taps on the submit button to the activity's
 * no-argument onClick. unbind reverses both and may run only once.
 */
package com.alronor.sanyawallet.ui.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class AdviseRepotActivity_ViewBinding implements Unbinder {
  private AdviseRepotActivity target;

  /**
   * Kept so unbind can remove the submit listener.
   */
  private View submitBtnView;

  @UiThread
  public AdviseRepotActivity_ViewBinding(AdviseRepotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviseRepotActivity_ViewBinding(final AdviseRepotActivity target, View source) {
    this.target = target;

    View view;
    target.contentExt = Utils.findRequiredViewAsType(source, R.id.contentExt, "field 'contentExt'", YiEditText.class);
    target.phoneExt = Utils.findRequiredViewAsType(source, R.id.phoneExt, "field 'phoneExt'", YiEditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviseRepotActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-cleared submit view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentExt = null;
    target.phoneExt = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
