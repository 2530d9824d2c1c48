/*
 * Fills InvoiceTitileActivity's view fields from its layout by id and routes clicks on the back
 * icon, the add text and the right-hand text to the activity's single onClick. The constructor
 * searches a root view, which is the window's decor view unless another root is given. unbind
 * nulls all six fields and detaches the three click listeners, and a second call throws.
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

public class InvoiceTitileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private InvoiceTitileActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View backImagView;

  private View tvAddTitleView;

  private View tvRightView;

  @UiThread
  public InvoiceTitileActivity_ViewBinding(InvoiceTitileActivity target) {
    // Searching from the decor view covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTitileActivity_ViewBinding(final InvoiceTitileActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so a missing clickable view fails
    // when the activity is created, not on its first click.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    backImagView = view;
    // The debouncing listener filters rapid repeat taps. This matters for tv_right, where a double
    // tap could otherwise enter selection mode and start a delete at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_title, "field 'tvAddTitle' and method 'onClick'");
    target.tvAddTitle = Utils.castView(view, R.id.tv_add_title, "field 'tvAddTitle'", TextView.class);
    tvAddTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_right is bound both as a field, whose label onClick reads and rewrites, and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handler, so each one is found and cast in a single call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTitileActivity target = this.target;
    // Unbinding twice is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.rlTitle = null;
    target.tvAddTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the views' references back to the activity.
    backImagView.setOnClickListener(null);
    backImagView = null;
    tvAddTitleView.setOnClickListener(null);
    tvAddTitleView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
