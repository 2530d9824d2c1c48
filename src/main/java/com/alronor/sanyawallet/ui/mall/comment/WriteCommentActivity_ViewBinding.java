/*
 * Connects the activity's view fields to the views with matching ids and clears them again later.
 * Each lookup requires the id to exist in the layout with the expected view type, or it throws.
 * unbind sets every field and the stored target to null, so a second unbind throws.
 */
package com.alronor.sanyawallet.ui.mall.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class WriteCommentActivity_ViewBinding implements Unbinder {
  private WriteCommentActivity target;

  @UiThread
  public WriteCommentActivity_ViewBinding(WriteCommentActivity target) {
    // The single-argument form searches the window's decor view, so the layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCommentActivity_ViewBinding(WriteCommentActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so they must not be private in WriteCommentActivity.
    target.recentGridView = Utils.findRequiredViewAsType(source, R.id.recent_gridview, "field 'recentGridView'", GridView.class);
    target.rtStar = Utils.findRequiredViewAsType(source, R.id.rt_star, "field 'rtStar'", RatingBar.class);
    target.tvLess = Utils.findRequiredViewAsType(source, R.id.tv_less, "field 'tvLess'", TextView.class);
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCommentActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentGridView = null;
    target.rtStar = null;
    target.tvLess = null;
    target.llUpload = null;
    target.imagesRecyclerView = null;
    target.etComment = null;
    target.tvName = null;
    target.ivPic = null;
    target.tvDate = null;
  }
}
