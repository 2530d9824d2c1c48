/*
 * Looks up SettingHomeAndCompanyActivity's views by id, stores them in its fields, and sends
 * clicks on the search box, the right title text, the confirm button and the map-choice row to the
 * activity's single OnClick method. Every lookup is required, so a missing id fails while binding.
 * The clicked views are kept so unbind can detach their listeners, and after unbind this binding
 * cannot be used again.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.alronor.sanyawallet.R;

public class SettingHomeAndCompanyActivity_ViewBinding implements Unbinder {
  private SettingHomeAndCompanyActivity target;

  private View etSearchClick;
  private View tvRightClick;
  private View btnSureClick;
  private View rlFindMapClick;

  @UiThread
  public SettingHomeAndCompanyActivity_ViewBinding(SettingHomeAndCompanyActivity target) {
    // The search starts from the window's decor view, so the layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingHomeAndCompanyActivity_ViewBinding(final SettingHomeAndCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Views that also take clicks are found once as a plain View, cast for the field, and kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'OnClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchClick = view;
    // The debouncing listener filters out rapid repeat clicks before passing them to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.llChooseMap = Utils.findRequiredViewAsType(source, R.id.ll_choose_map, "field 'llChooseMap'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    // The map-choice row has no field in the activity; only its click is bound, so this reference
    // exists just for unbind.
    view = Utils.findRequiredView(source, R.id.rl_find_map, "method 'OnClick'");
    rlFindMapClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingHomeAndCompanyActivity target = this.target;
    // A repeated unbind finds target already null and throws, so unbind may be called at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.etSearch = null;
    target.tvRight = null;
    target.rlSearch = null;
    target.llChooseMap = null;
    target.recyclerView = null;
    target.llFirst = null;
    target.mapView = null;
    target.btnSure = null;
    target.rlMap = null;

    // Removing the listeners stops the views from holding references back to the activity.
    etSearchClick.setOnClickListener(null);
    etSearchClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
    rlFindMapClick.setOnClickListener(null);
    rlFindMapClick = null;
  }
}
