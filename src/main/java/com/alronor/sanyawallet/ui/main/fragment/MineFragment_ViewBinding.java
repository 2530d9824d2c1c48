/*
 * Binds the views of a MineFragment layout to the fragment and routes their taps to it, then
 * undoes that binding. The constructor looks up each view by id in the given root, writes the ones
 * the fragment keeps as fields into those fields, and gives every tappable view a listener that
 * calls the fragment's single onClick(View). The fragment tells the views apart by id. Each
 * tappable view is also kept in a field of this class so unbind() can detach its listener.
 * unbind() clears the fragment's view fields and all those listeners, and may run only once per
 * binding.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind(), and unbind() uses
   * null here to detect a second call.
   */
  private MineFragment mineFragment;

  /**
   * Kept only so unbind() can remove the click listener; the same pattern holds for every View
   * field below.
   */
  private View avatarImgView;

  private View applyCardGridLayoutView;

  private View llTopView;

  private View exitGridLayoutView;

  private View tradingGridLayoutView;

  private View safeGridLayoutView;

  private View clearCacheGridLayoutView;

  private View aboutGridLayoutView;

  private View switchAreaGridLayoutView;

  private View shareGridLayoutView;

  private View reportGridLayoutView;

  private View allOrderView;

  private View waitPayView;

  private View waitUseView;

  private View waitSentView;

  private View waitGetView;

  private View waitEvaluateView;

  private View myVipCardView;

  private View myShoppingChartView;

  private View contactUsView;

  private View addressBtnView;

  private View collectView;

  private View commentView;

  private View couponView;

  private View refundView;

  private View glContactUsView;

  /**
   * Must run on the UI thread, since it touches views and sets listeners. view is the inflated
   * root that every id is searched under, so it must already contain all ids used here.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment mineFragment, View view) {
    this.mineFragment = mineFragment;
    View view1;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent, so a layout missing any of these ids fails at bind time rather than later with a
    // null.
    view1 = Utils.findRequiredView(view, R.id.avatarImg, "field 'avatarImg' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout type and the fragment's
    // field type must agree.
    mineFragment.avatarImg = Utils.castView(view1, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    // The root lookup result is kept here so unbind() can clear its listener even after the
    // fragment field has been nulled.
    avatarImgView = view1;
    // A debouncing listener drops a repeat tap that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches the fragment once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the tapped view itself, so the fragment's onClick must switch on
        // v.getId() to pick an action.
        mineFragment.onClick(v);
      }
    });
    // Display-only views: they are looked up and cast in one step, get no listener, and so need no
    // field in this class.
    mineFragment.nameTxt = Utils.findRequiredViewAsType(view, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    mineFragment.cityTxt = Utils.findRequiredViewAsType(view, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.applyCardGridLayout, "field 'applyCardGridLayout' and method 'onClick'");
    mineFragment.applyCardGridLayout = Utils.castView(view2, R.id.applyCardGridLayout, "field 'applyCardGridLayout'", LinearLayout.class);
    applyCardGridLayoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view3;
    view3 = Utils.findRequiredView(view, R.id.LL_Top, "field 'LL_Top' and method 'onClick'");
    mineFragment.LL_Top = Utils.castView(view3, R.id.LL_Top, "field 'LL_Top'", LinearLayout.class);
    llTopView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view4;
    view4 = Utils.findRequiredView(view, R.id.exitGridLayout, "field 'exitGridLayout' and method 'onClick'");
    mineFragment.exitGridLayout = Utils.castView(view4, R.id.exitGridLayout, "field 'exitGridLayout'", GridLayout.class);
    exitGridLayoutView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    // applyStatusTxt is cast to the app's IconTextView, so its layout element must be that widget
    // or a subclass of it.
    mineFragment.applyCardTxt = Utils.findRequiredViewAsType(view, R.id.applyCardTxt, "field 'applyCardTxt'", TextView.class);
    mineFragment.applyStatusTxt = Utils.findRequiredViewAsType(view, R.id.applyStatusTxt, "field 'applyStatusTxt'", IconTextView.class);
    View view5;
    // This view and the ones after it are bound for clicks only: the fragment gets no field for
    // them, and the description string mentions just the method.
    view5 = Utils.findRequiredView(view, R.id.tradingGridLayout, "method 'onClick'");
    tradingGridLayoutView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view6;
    view6 = Utils.findRequiredView(view, R.id.safeGridLayout, "method 'onClick'");
    safeGridLayoutView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view7;
    view7 = Utils.findRequiredView(view, R.id.clearCacheGridLayout, "method 'onClick'");
    clearCacheGridLayoutView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view8;
    view8 = Utils.findRequiredView(view, R.id.aboutGridLayout, "method 'onClick'");
    aboutGridLayoutView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view9;
    view9 = Utils.findRequiredView(view, R.id.switchAreaGridLayout, "method 'onClick'");
    switchAreaGridLayoutView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view10;
    view10 = Utils.findRequiredView(view, R.id.shareGridLayout, "method 'onClick'");
    shareGridLayoutView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view11;
    view11 = Utils.findRequiredView(view, R.id.reportGridLayout, "method 'onClick'");
    reportGridLayoutView = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view12;
    // The order-status rows from here on follow the same click-only pattern; each one differs only
    // by id.
    view12 = Utils.findRequiredView(view, R.id.ll_all_order, "method 'onClick'");
    allOrderView = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view13;
    view13 = Utils.findRequiredView(view, R.id.ll_wait_pay, "method 'onClick'");
    waitPayView = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view14;
    view14 = Utils.findRequiredView(view, R.id.ll_wait_use, "method 'onClick'");
    waitUseView = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view15;
    view15 = Utils.findRequiredView(view, R.id.ll_wait_sent, "method 'onClick'");
    waitSentView = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view16;
    view16 = Utils.findRequiredView(view, R.id.ll_wait_get, "method 'onClick'");
    waitGetView = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view17;
    view17 = Utils.findRequiredView(view, R.id.ll_wait_evaluate, "method 'onClick'");
    waitEvaluateView = view17;
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view18;
    view18 = Utils.findRequiredView(view, R.id.ll_my_vip_card, "method 'onClick'");
    myVipCardView = view18;
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view19;
    view19 = Utils.findRequiredView(view, R.id.ll_my_shopping_chart, "method 'onClick'");
    myShoppingChartView = view19;
    view19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view20;
    view20 = Utils.findRequiredView(view, R.id.ll_contact_us, "method 'onClick'");
    contactUsView = view20;
    view20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view21;
    view21 = Utils.findRequiredView(view, R.id.ll_adress_btn, "method 'onClick'");
    addressBtnView = view21;
    view21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view22;
    view22 = Utils.findRequiredView(view, R.id.ll_collect, "method 'onClick'");
    collectView = view22;
    view22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view23;
    view23 = Utils.findRequiredView(view, R.id.ll_comment, "method 'onClick'");
    commentView = view23;
    view23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view24;
    view24 = Utils.findRequiredView(view, R.id.ll_coupon, "method 'onClick'");
    couponView = view24;
    view24.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view25;
    view25 = Utils.findRequiredView(view, R.id.ll_refund, "method 'onClick'");
    refundView = view25;
    view25.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
    View view26;
    // This click-only id is separate from ll_contact_us above, but both call the same onClick, so
    // the fragment must handle both ids if both should act.
    view26 = Utils.findRequiredView(view, R.id.gl_contact_us, "method 'onClick'");
    glContactUsView = view26;
    view26.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        mineFragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment mineFragment = this.mineFragment;
    // A second call finds the fragment reference already null and throws instead of clearing
    // things twice.
    if (mineFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that any later call, even one that fails partway, is seen as already
    // unbound.
    this.mineFragment = null;

    // Only the views the constructor wrote into fragment fields are nulled on the fragment; the
    // click-only views never were.
    mineFragment.avatarImg = null;
    mineFragment.nameTxt = null;
    mineFragment.cityTxt = null;
    mineFragment.applyCardGridLayout = null;
    mineFragment.LL_Top = null;
    mineFragment.exitGridLayout = null;
    mineFragment.applyCardTxt = null;
    mineFragment.applyStatusTxt = null;

    // Removing each listener stops taps on a view that outlives this binding from calling the
    // fragment; the field is then dropped too.
    avatarImgView.setOnClickListener(null);
    avatarImgView = null;
    applyCardGridLayoutView.setOnClickListener(null);
    applyCardGridLayoutView = null;
    llTopView.setOnClickListener(null);
    llTopView = null;
    exitGridLayoutView.setOnClickListener(null);
    exitGridLayoutView = null;
    tradingGridLayoutView.setOnClickListener(null);
    tradingGridLayoutView = null;
    safeGridLayoutView.setOnClickListener(null);
    safeGridLayoutView = null;
    clearCacheGridLayoutView.setOnClickListener(null);
    clearCacheGridLayoutView = null;
    aboutGridLayoutView.setOnClickListener(null);
    aboutGridLayoutView = null;
    switchAreaGridLayoutView.setOnClickListener(null);
    switchAreaGridLayoutView = null;
    shareGridLayoutView.setOnClickListener(null);
    shareGridLayoutView = null;
    reportGridLayoutView.setOnClickListener(null);
    reportGridLayoutView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitUseView.setOnClickListener(null);
    waitUseView = null;
    waitSentView.setOnClickListener(null);
    waitSentView = null;
    waitGetView.setOnClickListener(null);
    waitGetView = null;
    waitEvaluateView.setOnClickListener(null);
    waitEvaluateView = null;
    myVipCardView.setOnClickListener(null);
    myVipCardView = null;
    myShoppingChartView.setOnClickListener(null);
    myShoppingChartView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    addressBtnView.setOnClickListener(null);
    addressBtnView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    glContactUsView.setOnClickListener(null);
    glContactUsView = null;
  }
}
