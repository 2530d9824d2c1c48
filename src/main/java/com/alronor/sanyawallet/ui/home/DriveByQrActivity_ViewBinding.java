/*
 * Binds the drive-by QR screen's views to a DriveByQrActivity and routes their clicks to it. The
 * constructor looks up each view by id under a root view and stores the QR image, avatar, name and
 * city views in the activity's fields. It attaches a debouncing click listener to five views (the
 * QR image, the avatar, the right title button and two tip texts), and every one of them calls
 * target.onClick. Calling unbind reverses this exactly once, clearing the fields and detaching the
 * listeners.
 */
package com.alronor.sanyawallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class DriveByQrActivity_ViewBinding implements Unbinder {
  private DriveByQrActivity target;

  /**
   * Kept only so unbind can detach the listener later; views bound for clicks alone live nowhere
   * else.
   */
  private View qrImgView;

  private View avatarImgView;

  private View titleRightBtnView;

  private View qrTip2TxtView;

  private View scanTipTxtView;

  @UiThread
  public DriveByQrActivity_ViewBinding(DriveByQrActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriveByQrActivity_ViewBinding(final DriveByQrActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is absent under source, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.qrImg, "field 'qrImg' and method 'onClick'");
    // castView also checks the type, so a layout element with this id that is not an ImageView
    // fails here rather than at first use.
    target.qrImg = Utils.castView(view, R.id.qrImg, "field 'qrImg'", ImageView.class);
    qrImgView = view;
    // The anonymous listener captures target, which is why unbind must remove it for the activity
    // to stop being referenced by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarImg, "field 'avatarImg' and method 'onClick'");
    target.avatarImg = Utils.castView(view, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    avatarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", IconTextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    // This view and the two tip texts that follow get no field on the activity, only a listener,
    // so the activity tells them apart by id inside onClick.
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onClick'");
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrTip2Txt, "method 'onClick'");
    qrTip2TxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanTipTxt, "method 'onClick'");
    scanTipTxtView = view;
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
    DriveByQrActivity target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on the already nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call.
    this.target = null;

    target.qrImg = null;
    target.avatarImg = null;
    target.nameTxt = null;
    target.cityTxt = null;

    // Each listener is removed before its view reference is dropped, releasing the captured
    // activity.
    qrImgView.setOnClickListener(null);
    qrImgView = null;
    avatarImgView.setOnClickListener(null);
    avatarImgView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
    qrTip2TxtView.setOnClickListener(null);
    qrTip2TxtView = null;
    scanTipTxtView.setOnClickListener(null);
    scanTipTxtView = null;
  }
}
