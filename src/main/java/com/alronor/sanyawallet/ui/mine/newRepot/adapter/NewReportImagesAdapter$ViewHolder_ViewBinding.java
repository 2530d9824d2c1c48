/*
 * Attaches the picture, delete icon, image-count text and its container from an image-grid cell to
 * NewReportImagesAdapter.ViewHolder, and detaches them on unbind, which throws if called twice.
 */
package com.alronor.sanyawallet.ui.mine.newRepot.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NewReportImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewReportImagesAdapter.ViewHolder target;

  @UiThread
  public NewReportImagesAdapter$ViewHolder_ViewBinding(NewReportImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both the id and the view class, so the cell layout must hold two
    // ImageViews, a TextView and a RelativeLayout under these ids or construction throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.deleteImageView, "field 'deleteImageView'", ImageView.class);
    // The field tvImgNum comes from tv_img_num and relativeImgNum from relative_img_num.
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.relativeImgNum = Utils.findRequiredViewAsType(source, R.id.relative_img_num, "field 'relativeImgNum'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deleteImageView = null;
    target.tvImgNum = null;
    target.relativeImgNum = null;
  }
}
