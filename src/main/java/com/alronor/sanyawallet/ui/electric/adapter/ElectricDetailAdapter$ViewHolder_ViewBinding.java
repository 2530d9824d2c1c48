/*
 * Fills the six view fields of an ElectricDetailAdapter.ViewHolder from one inflated row and
 * releases them on unbind. Each id must exist in the row with the matching view type, or the
 * constructor throws. unbind nulls all six fields and can run only once, throwing on a second
 * call.
 */
package com.alronor.sanyawallet.ui.electric.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ElectricDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElectricDetailAdapter.ViewHolder holder;

  @UiThread
  public ElectricDetailAdapter$ViewHolder_ViewBinding(ElectricDetailAdapter.ViewHolder holder,
      View source) {
    // holder is stored so unbind knows which instance to clear and can detect a repeated call.
    this.holder = holder;

    holder.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    holder.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    holder.tvPileNum = Utils.findRequiredViewAsType(source, R.id.tv_pile_num, "field 'tvPileNum'", TextView.class);
    holder.tvPileType = Utils.findRequiredViewAsType(source, R.id.tv_pile_type, "field 'tvPileType'", TextView.class);
    holder.imgStatusOne = Utils.findRequiredViewAsType(source, R.id.img_status_one, "field 'imgStatusOne'", ImageView.class);
    holder.imgStatusTwo = Utils.findRequiredViewAsType(source, R.id.img_status_two, "field 'imgStatusTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricDetailAdapter.ViewHolder holder = this.holder;
    // After the first unbind holder is null, so calling unbind again throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvHeader = null;
    holder.img1 = null;
    holder.tvPileNum = null;
    holder.tvPileType = null;
    holder.imgStatusOne = null;
    holder.imgStatusTwo = null;
  }
}
