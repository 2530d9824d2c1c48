/*
 * Connects each view field of MallSearchActivity to its layout view by id, for the
 * ButterKnife.bind call in onCreate, and clears those fields again on unbind. The one-argument
 * constructor looks the views up from the activity's window decor view. unbind nulls its target
 * first, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.alronor.sanyawallet.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MallSearchActivity_ViewBinding implements Unbinder {
  private MallSearchActivity target;

  @UiThread
  public MallSearchActivity_ViewBinding(MallSearchActivity target) {
    // Passes the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSearchActivity_ViewBinding(MallSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, and the quoted
    // field name appears in that error.
    target.recentGridView = Utils.findRequiredViewAsType(source, R.id.recent_gridview, "field 'recentGridView'", GridView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.etSearch1 = Utils.findRequiredViewAsType(source, R.id.et_search1, "field 'etSearch1'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.llGridView = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridView'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlNotSearch = Utils.findRequiredViewAsType(source, R.id.rl_not_search, "field 'rlNotSearch'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvSearchInfo = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSearchActivity target = this.target;
    // Clearing target before the fields makes the binding single-use: a second unbind stops at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so code that touches them must not run
    // after unbind.
    target.recentGridView = null;
    target.etSearch = null;
    target.etSearch1 = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.llGridView = null;
    target.llList = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.rlNotSearch = null;
    target.rlSearch = null;
    target.tvSearchInfo = null;
  }
}
