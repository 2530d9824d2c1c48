/*
 * Binds HomeFragment's view fields to views found by id in the inflated layout, and sends clicks
 * on the notice icon to the fragment's onClick. unbind later undoes both. The constructor must run
 * on the UI thread after the layout exists, and unbind may be called only once per binding.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.alronor.sanyawallet.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listener from the notice icon after the fragment's
   * own field is cleared.
   */
  private View noticeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'iv_notice' and method 'onClick'");
    target.iv_notice = Utils.castView(view, R.id.iv_notice, "field 'iv_notice'", BGABadgeImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTopTabRecyclerView, "field 'mTopTabRecyclerView'", RecyclerView.class);
    target.menuViewPager = Utils.findRequiredViewAsType(source, R.id.menuViewPager, "field 'menuViewPager'", ViewPager.class);
    target.menuPointLinear = Utils.findRequiredViewAsType(source, R.id.menuPointLinear, "field 'menuPointLinear'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_notice = null;
    target.mTopTabRecyclerView = null;
    target.menuViewPager = null;
    target.menuPointLinear = null;
    target.mBanner = null;

    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
