/*
 * Binds the four views of the TabSearchLotFragment layout to its fields in the constructor, and
 * nulls them in unbind. unbind may run only once per binding.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.UnSlidingViewPager;

public class TabSearchLotFragment_ViewBinding implements Unbinder {
  private TabSearchLotFragment target;

  @UiThread
  public TabSearchLotFragment_ViewBinding(TabSearchLotFragment target, View source) {
    this.target = target;

    target.backImag = Utils.findRequiredViewAsType(source, R.id.backImag, "field 'backImag'", ImageView.class);
    // The description is empty here, so if tv_bg is missing or has the wrong type, the thrown
    // message names no field.
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "", TextView.class);
    target.tlSearchType = Utils.findRequiredViewAsType(source, R.id.tl_search_type, "field 'tlSearchType'", TabLayout.class);
    target.vpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", UnSlidingViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSearchLotFragment target = this.target;
    // target becomes null after the first unbind, so a repeated call throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.tvBg = null;
    target.tlSearchType = null;
    target.vpSearch = null;
  }
}
