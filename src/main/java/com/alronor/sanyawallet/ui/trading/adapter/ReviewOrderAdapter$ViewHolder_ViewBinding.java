/*
 * Binds the seven view fields of a ReviewOrderAdapter.ViewHolder to views found by id inside one
 * row view, and clears them again in unbind. The constructor must run before unbind, and unbind
 * can succeed only once per instance.
 */
package com.alronor.sanyawallet.ui.trading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ReviewOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviewOrderAdapter.ViewHolder target;

  @UiThread
  public ReviewOrderAdapter$ViewHolder_ViewBinding(ReviewOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name is only used in that error message.
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.dateTxt, "field 'dateTxt'", TextView.class);
    target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.ruleTxt = Utils.findRequiredViewAsType(source, R.id.ruleTxt, "field 'ruleTxt'", TextView.class);
    target.reviewStatusTxt = Utils.findRequiredViewAsType(source, R.id.reviewStatusTxt, "field 'reviewStatusTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewOrderAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTxt = null;
    target.rootLinear = null;
    target.timeTxt = null;
    target.avatarImg = null;
    target.priceTxt = null;
    target.ruleTxt = null;
    target.reviewStatusTxt = null;
  }
}
