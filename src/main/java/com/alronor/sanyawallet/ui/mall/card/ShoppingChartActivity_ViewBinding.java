/*
 * Connects the activity's seven view fields to views found by id under a root view, and clears
 * them again later. Each lookup requires the view to exist and to have the expected type, so a
 * layout that lacks one fails at binding time rather than on first use.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ShoppingChartActivity_ViewBinding implements Unbinder {
  private ShoppingChartActivity target;

  @UiThread
  public ShoppingChartActivity_ViewBinding(ShoppingChartActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingChartActivity_ViewBinding(ShoppingChartActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.typeCheck = Utils.findRequiredViewAsType(source, R.id.typeCheck, "field 'typeCheck'", CheckBox.class);
    target.totalCheck = Utils.findRequiredViewAsType(source, R.id.totalCheck, "field 'totalCheck'", CheckBox.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'buyBtn'", Button.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingChartActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.typeCheck = null;
    target.totalCheck = null;
    target.priceTxt = null;
    target.buyBtn = null;
    target.llTop = null;
    target.rlBottom = null;
  }
}
