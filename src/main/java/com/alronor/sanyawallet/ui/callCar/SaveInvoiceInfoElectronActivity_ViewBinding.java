/*
 * Connects the invoice detail activity's fields to views in its layout and routes clicks on
 * back_imag and tv_send to its onClick. The constructor looks up every id under a root view,
 * checks each view's type and assigns the field, and adds debounced listeners to the two clickable
 * views. unbind reverses this by clearing every field and both listeners, and it may run only once
 * per binding.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SaveInvoiceInfoElectronActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where it is set to null; a null value means the binding has
   * already been cleared.
   */
  private SaveInvoiceInfoElectronActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View backImagView;

  /**
   * Kept for the same reason as backImagView, for the send view.
   */
  private View tvSendView;

  @UiThread
  public SaveInvoiceInfoElectronActivity_ViewBinding(SaveInvoiceInfoElectronActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveInvoiceInfoElectronActivity_ViewBinding(final SaveInvoiceInfoElectronActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to that id's view
    // type fails here at bind time.
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", TextView.class);
    backImagView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each remaining field is found and type-checked in one step; none of them gets a listener.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tvChooseContent = Utils.findRequiredViewAsType(source, R.id.tv_choose_content, "field 'tvChooseContent'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The send view follows the same find, cast and debounced click pattern as back_imag.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tvAcceptInfo = Utils.findRequiredViewAsType(source, R.id.tv_accept_info, "field 'tvAcceptInfo'", TextView.class);
    target.llAcceptInfo = Utils.findRequiredViewAsType(source, R.id.ll_accept_info, "field 'llAcceptInfo'", LinearLayout.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.llLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.ll_logistics_company, "field 'llLogisticsCompany'", LinearLayout.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tvTrackingNo = Utils.findRequiredViewAsType(source, R.id.tv_tracking_no, "field 'tvTrackingNo'", TextView.class);
    target.llTrackingNo = Utils.findRequiredViewAsType(source, R.id.ll_tracking_no, "field 'llTrackingNo'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.llTypeCheck = Utils.findRequiredViewAsType(source, R.id.ll_type_check, "field 'llTypeCheck'", LinearLayout.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveInvoiceInfoElectronActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views after unbinding.
    target.backImag = null;
    target.rlTitle = null;
    target.tv2 = null;
    target.tvInvoiceType = null;
    target.tv4 = null;
    target.tvEmail = null;
    target.tv5 = null;
    target.tvInvoiceStatus = null;
    target.tv6 = null;
    target.tvOrderDetail = null;
    target.tv7 = null;
    target.tvInvoiceTitle = null;
    target.tv8 = null;
    target.tvTax = null;
    target.tv9 = null;
    target.tvChooseContent = null;
    target.tv10 = null;
    target.tvInvoiceContent = null;
    target.tv11 = null;
    target.tvMoney = null;
    target.tv12 = null;
    target.tvTime = null;
    target.tvSend = null;
    target.tv13 = null;
    target.tvPhone = null;
    target.llEmail = null;
    target.tv14 = null;
    target.tvAcceptInfo = null;
    target.llAcceptInfo = null;
    target.tv15 = null;
    target.tvLogisticsCompany = null;
    target.llLogisticsCompany = null;
    target.tv16 = null;
    target.tvTrackingNo = null;
    target.llTrackingNo = null;
    target.llStatus = null;
    target.llTypeCheck = null;
    target.llInvoiceType = null;
    target.llOrderDetail = null;

    // Removing the listeners stops the views from still calling into the activity after unbind.
    backImagView.setOnClickListener(null);
    backImagView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
