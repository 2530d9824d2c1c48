/*
 * Generated ButterKnife binding that looks up the finish screen's views by resource id, stores
 * them in the activity's fields, and sends clicks on three buttons to the activity's single
 * OnClick method. The constructor fills the fields, and unbind later clears them and detaches the
 * click listeners, so unbind depends on the constructor having run and can succeed only once.
 */
package com.alronor.sanyawallet.ui.electric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ChargingFinishActivity_ViewBinding implements Unbinder {
  private ChargingFinishActivity target;

  /**
   * The button views are kept here, not only in the activity, so that unbind can still detach
   * their listeners after the activity's fields have been set to null.
   */
  private View submitBtnView;

  private View btnReturnView;

  private View btnContractView;

  /**
   * With no source given, views are looked up from the window's decor view, so the activity's
   * content must be set before this constructor runs.
   */
  @UiThread
  public ChargingFinishActivity_ViewBinding(ChargingFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingFinishActivity_ViewBinding(final ChargingFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without submitBtn
    // makes binding fail at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'OnClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops a second click that arrives before the first one's handling
    // has finished, which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons call the same OnClick with the clicked view, so the activity must
        // branch on the view's id to tell them apart.
        target.OnClick(v);
      }
    });
    // findRequiredViewAsType both requires the view and checks its class, so a layout change to a
    // different widget type fails here with a descriptive message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvElectricNum = Utils.findRequiredViewAsType(source, R.id.tv_electric_num, "field 'tvElectricNum'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.imgAbnormal = Utils.findRequiredViewAsType(source, R.id.img_abnormal, "field 'imgAbnormal'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'OnClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", Button.class);
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contract, "field 'btnContract' and method 'OnClick'");
    target.btnContract = Utils.castView(view, R.id.btn_contract, "field 'btnContract'", Button.class);
    btnContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // llAbnormal is declared as RelativeLayout despite its prefix, and the layout element must
    // really be a RelativeLayout or the cast check fails.
    target.llAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_abnormal, "field 'llAbnormal'", RelativeLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPileNo = Utils.findRequiredViewAsType(source, R.id.tv_pile_no, "field 'tvPileNo'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.llDealWith = Utils.findRequiredViewAsType(source, R.id.ll_deal_with, "field 'llDealWith'", LinearLayout.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException, so callers must
   * unbind exactly once.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChargingFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the field and listener cleanup
    // below.
    this.target = null;

    target.submitBtn = null;
    target.tvTitle = null;
    target.tv = null;
    target.tvConsume = null;
    target.tv1 = null;
    target.tvElectricNum = null;
    target.tvReturnMoney = null;
    target.tvStatus = null;
    target.llNormal = null;
    target.imgAbnormal = null;
    target.tvContent = null;
    target.btnReturn = null;
    target.btnContract = null;
    target.llAbnormal = null;
    target.llFinish = null;
    target.tvOrderNum = null;
    target.tvPileNo = null;
    target.tvStartTime = null;
    target.llDealWith = null;

    // Removing the listeners stops the anonymous listener objects, which hold the activity, from
    // being kept alive by the views.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnContractView.setOnClickListener(null);
    btnContractView = null;
  }
}
