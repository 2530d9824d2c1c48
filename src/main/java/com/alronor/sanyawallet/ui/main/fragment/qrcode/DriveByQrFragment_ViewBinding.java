/*
 * Binds the views of a fragment's layout into the fragment's fields and sends clicks on eight
 * views to the fragment's single onClick method, then undoes both in unbind. The constructor looks
 * up each required view by id in source. It casts and stores the views the fragment keeps as
 * fields. It also holds its own reference to every clicked view, so that unbind can detach the
 * listeners later. unbind can run only once after construction; a second call throws because
 * target has already been cleared.
 */
package com.alronor.sanyawallet.ui.main.fragment.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class DriveByQrFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that null also marks the
   * binding as cleared.
   */
  private DriveByQrFragment target;

  /**
   * Each view that gets a click listener is held here so unbind can remove it; three of them
   * (recharge, second tip, scan tip) are not stored in the fragment at all.
   */
  private View qrImgView;
  private View avatarImgView;
  private View decreaseView;
  private View ridingCountView;
  private View increaseView;
  private View rechargeView;
  private View qrTip2View;
  private View scanTipView;

  @UiThread
  public DriveByQrFragment_ViewBinding(final DriveByQrFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    qrImgView = view = Utils.findRequiredView(source, R.id.qrImg, "field 'qrImg' and method 'onClick'");
    target.qrImg = Utils.castView(view, R.id.qrImg, "field 'qrImg'", ImageView.class);
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    avatarImgView = view = Utils.findRequiredView(source, R.id.avatarImg, "field 'avatarImg' and method 'onClick'");
    target.avatarImg = Utils.castView(view, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Name and city views get no listener, so unbind only nulls their fields.
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_decrease, "field 'mDecreaseTxt' and method 'onClick'");
    target.mDecreaseTxt = Utils.castView(view, R.id.tv_decrease, "field 'mDecreaseTxt'", TextView.class);
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_riding_count, "field 'mRidingCountTxt' and method 'onClick'");
    target.mRidingCountTxt = Utils.castView(view, R.id.tv_riding_count, "field 'mRidingCountTxt'", TextView.class);
    ridingCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'mIncreaseTxt' and method 'onClick'");
    target.mIncreaseTxt = Utils.castView(view, R.id.tv_increase, "field 'mIncreaseTxt'", TextView.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are neither cast nor kept by the fragment; only their clicks are
    // forwarded, so target.onClick must tell them apart by the id of v.
    view = Utils.findRequiredView(source, R.id.rechargeTxt, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrTip2Txt, "method 'onClick'");
    qrTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanTipTxt, "method 'onClick'");
    scanTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriveByQrFragment target = this.target;
    // Captures target locally, then clears the field, so that a second unbind fails fast instead
    // of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references so it does not keep views of a layout that is being torn
    // down.
    target.qrImg = null;
    target.avatarImg = null;
    target.nameTxt = null;
    target.cityTxt = null;
    target.mDecreaseTxt = null;
    target.mRidingCountTxt = null;
    target.mIncreaseTxt = null;

    // Removing each listener drops the anonymous instance, which captures target, from the view
    // before the reference is released.
    qrImgView.setOnClickListener(null);
    qrImgView = null;
    avatarImgView.setOnClickListener(null);
    avatarImgView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    ridingCountView.setOnClickListener(null);
    ridingCountView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    qrTip2View.setOnClickListener(null);
    qrTip2View = null;
    scanTipView.setOnClickListener(null);
    scanTipView = null;
  }
}
