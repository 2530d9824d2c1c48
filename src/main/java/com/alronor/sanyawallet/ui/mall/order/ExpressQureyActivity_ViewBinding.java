/*
 * Connects ExpressQureyActivity's three text views and button to their layout ids, and clears them
 * again on unbind. ButterKnife.bind(this) in the activity's onCreate creates it, so these fields
 * are usable only after that call.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ExpressQureyActivity_ViewBinding implements Unbinder {
  private ExpressQureyActivity target;

  @UiThread
  public ExpressQureyActivity_ViewBinding(ExpressQureyActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressQureyActivity_ViewBinding(ExpressQureyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of another type; the quoted field name
    // only labels that error message.
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
    target.tvExpressDate = Utils.findRequiredViewAsType(source, R.id.tv_express_date, "field 'tvExpressDate'", TextView.class);
    target.btnExpress = Utils.findRequiredViewAsType(source, R.id.btn_express, "field 'btnExpress'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressQureyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so nothing may touch them later.
    target.tvExpressCompany = null;
    target.tvExpressNum = null;
    target.tvExpressDate = null;
    target.btnExpress = null;
  }
}
