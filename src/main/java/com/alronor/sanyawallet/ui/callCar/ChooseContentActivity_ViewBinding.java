/*
 * Binds every ChooseContentActivity field to its layout view and wires the back_imag and btn_sure
 * views to the activity's onClick. Both clickable views are kept in their own fields so unbind can
 * detach their listeners after nulling the thirteen activity fields. ButterKnife.bind in the
 * activity's onCreate runs this before the activity's watcher setup.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ChooseContentActivity_ViewBinding implements Unbinder {
  private ChooseContentActivity target;

  private View backImagView;
  private View btnSureView;

  @UiThread
  public ChooseContentActivity_ViewBinding(ChooseContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseContentActivity_ViewBinding(final ChooseContentActivity target, View source) {
    this.target = target;

    // The message names both the field and the method, so a missing back_imag view reports both
    // uses.
    View view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    backImagView = view;
    // Both listeners forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onClick(_view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.editCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edit_company_address, "field 'editCompanyAddress'", EditText.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.editCompanyTelphone = Utils.findRequiredViewAsType(source, R.id.edit_company_telphone, "field 'editCompanyTelphone'", EditText.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.editBankInfo = Utils.findRequiredViewAsType(source, R.id.edit_bank_info, "field 'editBankInfo'", EditText.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.editBankAccount = Utils.findRequiredViewAsType(source, R.id.edit_bank_account, "field 'editBankAccount'", EditText.class);
    target.llCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'llCompanyInfo'", LinearLayout.class);
    // Reuses the local view variable for the second clickable view; the back view is already
    // stored in backImagView.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // Setting a listener makes the button clickable; the activity's watcher then overrides that
    // per field contents, since setupInputs runs after this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onClick(_view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Same one-shot guard as the other bindings: a second call throws IllegalStateException.
    ChooseContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tv5 = null;
    target.editCompanyAddress = null;
    target.tv6 = null;
    target.editCompanyTelphone = null;
    target.tv7 = null;
    target.editBankInfo = null;
    target.tv8 = null;
    target.editBankAccount = null;
    target.llCompanyInfo = null;
    target.btnSure = null;

    // Listeners are removed last; each captured the activity, so leaving them would keep it
    // reachable from the views.
    backImagView.setOnClickListener(null);
    backImagView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
