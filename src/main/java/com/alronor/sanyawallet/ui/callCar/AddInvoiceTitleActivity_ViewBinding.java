/*
 * Connects AddInvoiceTitleActivity's annotated fields to the views in its layout and sends clicks
 * on the back image and the confirm button to the activity's onClick. The constructor looks up
 * each view by ID, checks its type and writes it into the target's fields. It also keeps the two
 * clickable views so unbind can later detach their listeners and clear every field. unbind may run
 * only once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class AddInvoiceTitleActivity_ViewBinding implements Unbinder {
  private AddInvoiceTitleActivity target;

  /**
   * Kept so unbind can remove the click listener from this view after the target field is cleared.
   */
  private View backImagView;

  private View btnSureView;

  @UiThread
  public AddInvoiceTitleActivity_ViewBinding(AddInvoiceTitleActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceTitleActivity_ViewBinding(final AddInvoiceTitleActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View because the same view is needed for the click listener, and only
    // then cast to the field type.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    backImagView = view;
    // Wraps the click so that repeated clicks in quick succession trigger onClick only once, for
    // example a double tap on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws if the ID is missing or the view has another type, so layout
    // and field types must match.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.llTaxNumber = Utils.findRequiredViewAsType(source, R.id.ll_tax_number, "field 'llTaxNumber'", LinearLayout.class);
    target.llCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'llCompanyInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editTitleName = Utils.findRequiredViewAsType(source, R.id.edit_title_name, "field 'editTitleName'", EditText.class);
    target.editTax = Utils.findRequiredViewAsType(source, R.id.edit_tax, "field 'editTax'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edit_company_address, "field 'editCompanyAddress'", EditText.class);
    target.editCompanyTelphone = Utils.findRequiredViewAsType(source, R.id.edit_company_telphone, "field 'editCompanyTelphone'", EditText.class);
    target.editBankInfo = Utils.findRequiredViewAsType(source, R.id.edit_bank_info, "field 'editBankInfo'", EditText.class);
    target.editBankAccount = Utils.findRequiredViewAsType(source, R.id.edit_bank_account, "field 'editBankAccount'", EditText.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    target.rbEdit = Utils.findRequiredViewAsType(source, R.id.rb_edit, "field 'rbEdit'", RadioButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInvoiceTitleActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.rlTitle = null;
    target.rbPersonal = null;
    target.rbCompany = null;
    target.rg = null;
    target.llTaxNumber = null;
    target.llCompanyInfo = null;
    target.btnSure = null;
    target.editTitleName = null;
    target.editTax = null;
    target.editPhone = null;
    target.editCompanyAddress = null;
    target.editCompanyTelphone = null;
    target.editBankInfo = null;
    target.editBankAccount = null;
    target.switchBtn = null;
    target.rbEdit = null;
    target.tvTitle = null;

    // Detaching the listeners drops the inner classes' hold on the activity once the fields are
    // cleared.
    backImagView.setOnClickListener(null);
    backImagView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
