/*
 * Wires the views of one card-application row into an ApplyCardHolder and releases them again. The
 * constructor looks up each view by id in the row's root view and assigns it to the holder's field
 * of the same name. unbind nulls those same fields. The binding keeps a reference to the holder
 * until unbind, and unbind may run only once.
 */
package com.alronor.sanyawallet.ui.mine.applycard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ApplyCardAadpter$ApplyCardHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private ApplyCardAadpter.ApplyCardHolder target;

  @UiThread
  public ApplyCardAadpter$ApplyCardHolder_ViewBinding(ApplyCardAadpter.ApplyCardHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has a different
    // type. The layout must therefore hold all twelve ids with these widget types.
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'cardLayout'", ConstraintLayout.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logoImg, "field 'logoImg'", ImageView.class);
    target.companyTxt = Utils.findRequiredViewAsType(source, R.id.companyTxt, "field 'companyTxt'", TextView.class);
    target.cardTypeTxt = Utils.findRequiredViewAsType(source, R.id.cardTypeTxt, "field 'cardTypeTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.afterAt = Utils.findRequiredViewAsType(source, R.id.afterAt, "field 'afterAt'", TextView.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.optionsLayout, "field 'optionsLayout'", ConstraintLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.applyAgain = Utils.findRequiredViewAsType(source, R.id.applyAgain, "field 'applyAgain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCardAadpter.ApplyCardHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the holder's fields are released.
    this.target = null;

    target.cardLayout = null;
    target.logoImg = null;
    target.companyTxt = null;
    target.cardTypeTxt = null;
    target.nameTxt = null;
    target.statusTxt = null;
    target.info = null;
    target.avatarImg = null;
    target.afterAt = null;
    target.optionsLayout = null;
    target.cancel = null;
    target.applyAgain = null;
  }
}
