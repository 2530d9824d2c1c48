/*
 * Binds the search screen's views onto fields of a SearchElectricActivity and wires two of them to
 * its onClick handler. The constructor looks up each view by id in a source view, casts it, and
 * stores it in the activity. unbind later nulls the same fields and detaches the two listeners.
 * The two clickable views are also kept in private fields, so unbind can still reach them after
 * the activity's fields are cleared. A binding may be unbound only once.
 */
package com.alronor.sanyawallet.ui.electric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchElectricActivity_ViewBinding implements Unbinder {
  private SearchElectricActivity target;

  private View viewTvRight;

  private View viewBackImag;

  @UiThread
  public SearchElectricActivity_ViewBinding(SearchElectricActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchElectricActivity_ViewBinding(final SearchElectricActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent or the
    // view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_right is fetched once as a plain View, so the same instance serves the typed field, the
    // listener and unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // Both clickable views call the activity's single onClick, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llGridview = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridview'", LinearLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backImag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.backImag, "field 'backImag'", ImageView.class);
    viewBackImag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // refreshLayout is the last lookup; if any earlier id is missing, the exception stops binding
    // before this field is set.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchElectricActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvRight = null;
    target.llGridview = null;
    target.flowlayout = null;
    target.rlSearch = null;
    target.img = null;
    target.rlEmpty = null;
    target.recyclerView = null;
    target.backImag = null;
    target.refreshLayout = null;

    // The listeners are removed because they capture the activity; this lets the views stop
    // referencing it.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBackImag.setOnClickListener(null);
    viewBackImag = null;
  }
}
