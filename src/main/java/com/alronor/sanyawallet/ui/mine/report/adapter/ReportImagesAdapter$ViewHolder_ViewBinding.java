/*
 * Attaches the thumbnail and delete-badge image views of a ReportImagesAdapter.ViewHolder and
 * clears them on unbind.
 */
package com.alronor.sanyawallet.ui.mine.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ReportImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportImagesAdapter.ViewHolder holder;

  @UiThread
  public ReportImagesAdapter$ViewHolder_ViewBinding(ReportImagesAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Both ids are required in the item layout; a missing one throws when the holder is built.
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    holder.deleteImageView = Utils.findRequiredViewAsType(source, R.id.deleteImageView, "field 'deleteImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportImagesAdapter.ViewHolder holder = this.holder;
    // A second unbind throws because the holder reference is already cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imageView = null;
    holder.deleteImageView = null;
  }
}
