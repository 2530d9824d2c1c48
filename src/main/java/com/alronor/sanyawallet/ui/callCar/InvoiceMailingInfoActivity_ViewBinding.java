/*
 * Fills InvoiceMailingInfoActivity's view fields from its layout by id and sends clicks on the
 * back icon and the add text to the activity's onClick. The constructor does the lookups against a
 * root view, which is the window's decor view by default. unbind reverses the work by nulling
 * every field and removing both click listeners, and it may be called only once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;

public class InvoiceMailingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields. Once unbind sets it to null, a second unbind throws.
   */
  private InvoiceMailingInfoActivity target;

  /**
   * The two clickable views are stored so that unbind can detach their listeners.
   */
  private View backImagView;

  private View tvAddView;

  @UiThread
  public InvoiceMailingInfoActivity_ViewBinding(InvoiceMailingInfoActivity target) {
    // The whole window is the search root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceMailingInfoActivity_ViewBinding(final InvoiceMailingInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    backImagView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handler, so they are found and cast in a single call.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceMailingInfoActivity target = this.target;
    // Guards against clearing the bindings twice. After this point the activity's bound fields are
    // null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.img = null;
    target.tv = null;
    target.rlEmpty = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    backImagView.setOnClickListener(null);
    backImagView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
