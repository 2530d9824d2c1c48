/*
 * Binds BusActivity's title bar, both title buttons, tab layout and pager to their views, and
 * routes clicks on both title buttons to BusActivity.onClick through debounced listeners. unbind
 * clears the fields and listeners and can run only once.
 */
package com.alronor.sanyawallet.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class BusActivity_ViewBinding implements Unbinder {
  private BusActivity target;

  private View titleLeftbtnView;

  private View titleRightBtnView;

  @UiThread
  public BusActivity_ViewBinding(BusActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusActivity_ViewBinding(final BusActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, with the quoted text naming the field or method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.titleLeftbtn, "field 'titleLeftbtn' and method 'onClick'");
    target.titleLeftbtn = Utils.castView(view, R.id.titleLeftbtn, "field 'titleLeftbtn'", Button.class);
    titleLeftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "field 'titleRightBtn' and method 'onClick'");
    target.titleRightBtn = Utils.castView(view, R.id.titleRightBtn, "field 'titleRightBtn'", Button.class);
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusActivity target = this.target;
    // Unbinding twice throws because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftbtn = null;
    target.tabLayout = null;
    target.titleRightBtn = null;
    target.titleBar = null;
    target.viewPager = null;

    // Only the two title buttons received listeners, so only they need them removed.
    titleLeftbtnView.setOnClickListener(null);
    titleLeftbtnView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
  }
}
