/*
 * Binds DestinationActivity's annotated fields to views and wires its click handling. Each
 * required view is looked up by id in the source view, cast to the field type and assigned to the
 * activity. The five clickable views get debouncing listeners that all call target.OnClick. Those
 * views are also kept in fields so that unbind can detach their listeners, and unbind nulls every
 * bound field and refuses to run twice.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class DestinationActivity_ViewBinding implements Unbinder {
  private DestinationActivity target;

  private View viewTvRight;

  private View viewImgEdit1;

  private View viewRlHome;

  private View viewImgEdit2;

  private View viewRlCompany;

  @UiThread
  public DestinationActivity_ViewBinding(DestinationActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationActivity_ViewBinding(final DestinationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has the
    // wrong type; the quoted text names the field or method in that error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // cleared, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_edit1, "field 'imgEdit1' and method 'OnClick'");
    target.imgEdit1 = Utils.castView(view, R.id.img_edit1, "field 'imgEdit1'", ImageView.class);
    viewImgEdit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'OnClick'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    viewRlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit2, "field 'imgEdit2' and method 'OnClick'");
    target.imgEdit2 = Utils.castView(view, R.id.img_edit2, "field 'imgEdit2'", ImageView.class);
    viewImgEdit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddressHome = Utils.findRequiredViewAsType(source, R.id.tv_address_home, "field 'tvAddressHome'", TextView.class);
    target.tvAddressCompany = Utils.findRequiredViewAsType(source, R.id.tv_address_company, "field 'tvAddressCompany'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // rl_company has a click handler but no bound field, so the view is held only in
    // viewRlCompany.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'OnClick'");
    viewRlCompany = view;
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
    DestinationActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvRight = null;
    target.rlSearch = null;
    target.imgEdit1 = null;
    target.rlHome = null;
    target.imgEdit2 = null;
    target.recyclerView = null;
    target.tvAddressHome = null;
    target.tvAddressCompany = null;
    target.tvLeft = null;

    // Listeners are removed so that the views no longer reach the activity through the anonymous
    // listener classes.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgEdit1.setOnClickListener(null);
    viewImgEdit1 = null;
    viewRlHome.setOnClickListener(null);
    viewRlHome = null;
    viewImgEdit2.setOnClickListener(null);
    viewImgEdit2 = null;
    viewRlCompany.setOnClickListener(null);
    viewRlCompany = null;
  }
}
