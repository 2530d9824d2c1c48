/*
 * Butter Knife binding for MyAllCouponActivity: the constructor finds the tab layout and the view
 * pager under the source view (the decor view by default), each required to exist with the stated
 * type, and assigns them to the activity's fields.
 */
package com.alronor.sanyawallet.ui.mall.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MyAllCouponActivity_ViewBinding implements Unbinder {
  private MyAllCouponActivity target;

  @UiThread
  public MyAllCouponActivity_ViewBinding(MyAllCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAllCouponActivity_ViewBinding(MyAllCouponActivity target, View source) {
    this.target = target;

    target.tabLayoutMyOrder = Utils.findRequiredViewAsType(source, R.id.tabLayout_myOrder, "field 'tabLayoutMyOrder'", TabLayout.class);
    target.viewPagerMyOrder = Utils.findRequiredViewAsType(source, R.id.viewPager_myOrder, "field 'viewPagerMyOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllCouponActivity target = this.target;
    // Clearing target makes a second unbind throw; both view fields are then set back to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutMyOrder = null;
    target.viewPagerMyOrder = null;
  }
}
