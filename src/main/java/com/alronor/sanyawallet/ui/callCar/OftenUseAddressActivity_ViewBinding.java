/*
 * Binds OftenUseAddressActivity's fields to their layout views and sends taps on the back icon and
 * the two edit icons to target.onClick. Each clickable view is found once, cast into its field,
 * kept in a private field and given a debouncing click listener. The other views are found and
 * cast in a single step. unbind throws on a repeat call, otherwise nulls every bound field,
 * detaches the three listeners and drops the kept views.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class OftenUseAddressActivity_ViewBinding implements Unbinder {
  private OftenUseAddressActivity target;

  /**
   * The three kept views let unbind detach each click listener from the exact view it was set on,
   * after the activity's own fields are already null.
   */
  private View viewImgEdit1;

  private View viewImgEdit2;

  private View viewBackImag;

  @UiThread
  public OftenUseAddressActivity_ViewBinding(OftenUseAddressActivity target) {
    // Using the window's decor view as the root requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OftenUseAddressActivity_ViewBinding(final OftenUseAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of one lookup because the plain View
    // is also needed for the listener. The description names both the field and the method, so a
    // missing-view error says which binding failed.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    viewBackImag = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous click's
    // reset has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one call and are not kept separately.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvAddressHome = Utils.findRequiredViewAsType(source, R.id.tv_address_home, "field 'tvAddressHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit1, "field 'imgEdit1' and method 'onClick'");
    target.imgEdit1 = Utils.castView(view, R.id.img_edit1, "field 'imgEdit1'", ImageView.class);
    viewImgEdit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tvAddressCompany = Utils.findRequiredViewAsType(source, R.id.tv_address_company, "field 'tvAddressCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit2, "field 'imgEdit2' and method 'onClick'");
    target.imgEdit2 = Utils.castView(view, R.id.img_edit2, "field 'imgEdit2'", ImageView.class);
    viewImgEdit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OftenUseAddressActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.rlTitle = null;
    target.img = null;
    target.tvAddressHome = null;
    target.imgEdit1 = null;
    target.rlHome = null;
    target.img1 = null;
    target.tvAddressCompany = null;
    target.imgEdit2 = null;
    target.rlCompany = null;
    target.tvTitle = null;

    // Each kept view loses its listener and is then dropped, so the binding no longer refers to
    // any view.
    viewBackImag.setOnClickListener(null);
    viewBackImag = null;
    viewImgEdit1.setOnClickListener(null);
    viewImgEdit1 = null;
    viewImgEdit2.setOnClickListener(null);
    viewImgEdit2 = null;
  }
}
