/*
 * Attaches the seven view fields of FrozenDetailActivity, a logo image and six text views, to the
 * views with matching ids, and clears them in unbind. The one-argument constructor uses the
 * activity window's decor view as the search root. findRequiredViewAsType fails with the quoted
 * field description if any id is missing or its view is of another type, so the layout has to
 * contain every one of them.
 */
package com.alronor.sanyawallet.ui.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class FrozenDetailActivity_ViewBinding implements Unbinder {
  private FrozenDetailActivity target;

  @UiThread
  public FrozenDetailActivity_ViewBinding(FrozenDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrozenDetailActivity_ViewBinding(FrozenDetailActivity target, View source) {
    this.target = target;

    target.iv_Logo = Utils.findRequiredViewAsType(source, R.id.iv_Logo, "field 'iv_Logo'", ImageView.class);
    target.tv_CompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tv_Price'", TextView.class);
    target.tv_Remark = Utils.findRequiredViewAsType(source, R.id.tv_Remark, "field 'tv_Remark'", TextView.class);
    target.tv_CreatTime = Utils.findRequiredViewAsType(source, R.id.tv_CreatTime, "field 'tv_CreatTime'", TextView.class);
    target.tv_ShopTid = Utils.findRequiredViewAsType(source, R.id.tv_ShopTid, "field 'tv_ShopTid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrozenDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so calling unbind twice throws the IllegalStateException
    // above instead of silently doing nothing.
    this.target = null;

    target.iv_Logo = null;
    target.tv_CompanyName = null;
    target.tv_Status = null;
    target.tv_Price = null;
    target.tv_Remark = null;
    target.tv_CreatTime = null;
    target.tv_ShopTid = null;
  }
}
