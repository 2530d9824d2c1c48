/*
 * Looks up the three views that CarPlateKeyBoardFragment uses, stores them in its fields, and sets
 * those fields back to null on unbind. Utils.findRequiredViewAsType throws an exception naming the
 * field if a view is missing or has the wrong type.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CarPlateKeyBoardFragment_ViewBinding implements Unbinder {
  private CarPlateKeyBoardFragment target;

  @UiThread
  public CarPlateKeyBoardFragment_ViewBinding(CarPlateKeyBoardFragment target, View source) {
    this.target = target;

    target.tvInputTips = Utils.findRequiredViewAsType(source, R.id.tv_input_tips, "field 'tvInputTips'", TextView.class);
    target.recInputText = Utils.findRequiredViewAsType(source, R.id.rec_input_text, "field 'recInputText'", RecyclerView.class);
    target.btnDeleteAndComplete = Utils.findRequiredViewAsType(source, R.id.btn_delete_and_complete, "field 'btnDeleteAndComplete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPlateKeyBoardFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInputTips = null;
    target.recInputText = null;
    target.btnDeleteAndComplete = null;
  }
}
