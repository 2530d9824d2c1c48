/*
 * Attaches the five view fields of CommentImagesAdapter.ViewHolder to their views in an inflated
 * item, and clears them again on unbind. A binding can be unbound only once, because a second call
 * throws.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CommentImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentImagesAdapter.ViewHolder target;

  @UiThread
  public CommentImagesAdapter$ViewHolder_ViewBinding(CommentImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.deleteImageView, "field 'deleteImageView'", ImageView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentImagesAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deleteImageView = null;
    target.tvNums = null;
    target.tvVoucher = null;
    target.rlTop = null;
  }
}
