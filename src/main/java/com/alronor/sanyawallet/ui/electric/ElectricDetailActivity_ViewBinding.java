/*
 * ButterKnife view binding for ElectricDetailActivity. The constructor looks up each bound id in
 * the given root view, by default the window's decor view, and stores the cast result in the
 * activity's fields. findRequiredViewAsType fails at bind time when a view is missing or has the
 * wrong type, naming the field. unbind clears every field and may be called only once.
 */
package com.alronor.sanyawallet.ui.electric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;

public class ElectricDetailActivity_ViewBinding implements Unbinder {
  private ElectricDetailActivity target;

  @UiThread
  public ElectricDetailActivity_ViewBinding(ElectricDetailActivity target) {
    // With no root view given, the views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricDetailActivity_ViewBinding(ElectricDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error if the id is missing from the layout or its
    // view is not an ImageView.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tvFree, "field 'tvFree'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.llElectricTimePrice = Utils.findRequiredViewAsType(source, R.id.ll_electric_time_price, "field 'llElectricTimePrice'", LinearLayout.class);
    target.llElectricDefaultPrice = Utils.findRequiredViewAsType(source, R.id.ll_electric_default_price, "field 'llElectricDefaultPrice'", LinearLayout.class);
    target.tvNav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tvNav'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the binding itself no longer references the activity.
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbind.
    target.back = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.img = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvFree = null;
    target.tvAll = null;
    target.llElectricTimePrice = null;
    target.llElectricDefaultPrice = null;
    target.tvNav = null;
    target.tvOpenTime = null;
  }
}
