/*
 * Wires a TakeCashActivity to its layout by filling five of its view fields and giving four views
 * a debouncing click listener. All four listeners forward to the activity's single onClick, so
 * that method has to tell the clicks apart by view id. The four clickable views are also kept
 * here, so that unbind can later detach their listeners. unbind clears the fields and listeners
 * and may run only once; a second call throws because target is already null.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class TakeCashActivity_ViewBinding implements Unbinder {
  private TakeCashActivity target;

  /**
   * Held only so unbind can remove this view's listener; getAllCashView, bindLayoutView and qaView
   * are kept for the same reason.
   */
  private View submitBtnView;

  private View getAllCashView;

  private View bindLayoutView;

  private View qaView;

  @UiThread
  public TakeCashActivity_ViewBinding(TakeCashActivity target) {
    // Searches the window's decor view, so every id below must be present in the activity's
    // content; each findRequired lookup throws if its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCashActivity_ViewBinding(final TakeCashActivity target, View source) {
    this.target = target;

    View view;
    target.mTotalCashText = Utils.findRequiredViewAsType(source, R.id.wanllet_getcash_totalcash_text, "field 'mTotalCashText'", TextView.class);
    target.mIsBindText = Utils.findRequiredViewAsType(source, R.id.is_bind_wx, "field 'mIsBindText'", TextView.class);
    target.mCashNumText = Utils.findRequiredViewAsType(source, R.id.wallet_cash_num_ext, "field 'mCashNumText'", YiEditText.class);
    target.mNumTipsText = Utils.findRequiredViewAsType(source, R.id.takecash_num_tips_text, "field 'mNumTipsText'", TextView.class);
    target.mWxIconImg = Utils.findRequiredViewAsType(source, R.id.takecash_wx_icon, "field 'mWxIconImg'", ImageView.class);
    // The submit button is both a field and a click source, so it is looked up once, cast to
    // Button for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.takecash_submitBtn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.takecash_submitBtn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the two after it get click handlers but no field in the activity.
    view = Utils.findRequiredView(source, R.id.getallcash_text, "method 'onClick'");
    getAllCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wanllet_getcash_bind_layout, "method 'onClick'");
    bindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_getcash_qa, "method 'onClick'");
    qaView = view;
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
    TakeCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call fails the null check above.
    this.target = null;

    target.mTotalCashText = null;
    target.mIsBindText = null;
    target.mCashNumText = null;
    target.mNumTipsText = null;
    target.mWxIconImg = null;
    target.mSubmitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    getAllCashView.setOnClickListener(null);
    getAllCashView = null;
    bindLayoutView.setOnClickListener(null);
    bindLayoutView = null;
    qaView.setOnClickListener(null);
    qaView = null;
  }
}
