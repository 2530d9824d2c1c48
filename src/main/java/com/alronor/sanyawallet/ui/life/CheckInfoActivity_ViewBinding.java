/*
 * Looks up the ten views CheckInfoActivity uses by id in its layout and assigns them to the
 * activity's fields, then clears the same fields on unbind. Each lookup throws if its id is
 * missing or the view has another type, so the layout must contain all ten. unbind works only
 * once; a second call throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class CheckInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binding that has already been cleared.
   */
  private CheckInfoActivity target;

  @UiThread
  public CheckInfoActivity_ViewBinding(CheckInfoActivity target) {
    // The one-argument form searches for views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInfoActivity_ViewBinding(CheckInfoActivity target, View source) {
    this.target = target;

    // Each lookup is independent, so their order has no effect.
    target.mCheckEdit = Utils.findRequiredViewAsType(source, R.id.verificationExt, "field 'mCheckEdit'", YiEditText.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mCheck'", TextView.class);
    target.tvCheckInfo = Utils.findRequiredViewAsType(source, R.id.tv_check_info, "field 'tvCheckInfo'", TextView.class);
    target.llCarInfos = Utils.findRequiredViewAsType(source, R.id.ll_car_infos, "field 'llCarInfos'", LinearLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_orgname, "field 'tvOrgName'", TextView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.spDriver = Utils.findRequiredViewAsType(source, R.id.sp_driver, "field 'spDriver'", Spinner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mCheckEdit = null;
    target.mCheck = null;
    target.tvCheckInfo = null;
    target.llCarInfos = null;
    target.tvCarNum = null;
    target.tvOrgName = null;
    target.tvShortName = null;
    target.spDriver = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
