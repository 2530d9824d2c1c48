/*
 * Wires searchExt and recyclerView to their views and routes taps on cancelTxt and searchTxt to
 * SiteSeachActivity.onClick through debouncing listeners. unbind reverses all of this. The two
 * clickable views are kept in fields only so unbind can remove their listeners. A second unbind
 * throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.bus.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class SiteSeachActivity_ViewBinding implements Unbinder {
  private SiteSeachActivity target;

  private View view2131296440;

  private View view2131297388;

  @UiThread
  public SiteSeachActivity_ViewBinding(SiteSeachActivity target) {
    // With no explicit source, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteSeachActivity_ViewBinding(final SiteSeachActivity target, View source) {
    this.target = target;

    // Reused for both clickable views; each one is also copied into its own field for unbind.
    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field or method in that error.
    target.searchExt = Utils.findRequiredViewAsType(source, R.id.searchExt, "field 'searchExt'", YiEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelTxt, "method 'onClick'");
    view2131296440 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs. Both listeners call
    // the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTxt, "method 'onClick'");
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSeachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.searchExt = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to target along with the view fields.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
  }
}
