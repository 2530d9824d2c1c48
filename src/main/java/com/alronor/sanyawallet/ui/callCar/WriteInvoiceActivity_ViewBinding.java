/*
 * Connects a WriteInvoiceActivity instance to its layout. The constructor finds each listed view
 * by resource id inside a source view, casts it to the field's type and stores it on the activity.
 * Six of those views also get click listeners, and all six forward to the activity's single
 * onClick method. Those six views are also kept in private fields so that unbind can later detach
 * their listeners. unbind reverses the whole binding once; calling it a second time throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class WriteInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind nulls it, and unbind uses that
     * null state to detect a repeated call.
     */
    private WriteInvoiceActivity target;

    /**
     * Holds the views that received click listeners, only so that unbind can remove those
     * listeners. Each one is the same object as the matching activity field.
     */
    private View viewBackImag;
    private View viewChooseInvoiceTitle;
    private View viewChooseContent;
    private View viewInvoiceType;
    private View viewAcceptAddress;
    private View viewSure;

    /**
     * Binds against the window's decor view, so each id below is searched across the whole
     * activity window. The activity's content view must already be set, or the required lookups
     * fail.
     */
    @UiThread
    public WriteInvoiceActivity_ViewBinding(WriteInvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Must run on the main thread. Every lookup is required: if an id is missing from source, or a
     * cast view is not of the expected class, the library throws an IllegalStateException whose
     * message includes the description string given here.
     */
    @UiThread
    public WriteInvoiceActivity_ViewBinding(final WriteInvoiceActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener. The raw View is found once,
        // cast for the field, remembered for unbind, and then given its listener.
        View view;
        // The third argument only labels the lookup for error messages; it does not change which
        // view is found.
        view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
        target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
        viewBackImag = view;
        // The debouncing listener ignores further clicks that arrive before its reset runs on the
        // main thread, so a fast double tap reaches onClick once. All six listeners call the same
        // onClick, which can tell the views apart only by the v it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without listeners go through findRequiredViewAsType, which finds and casts in one
        // call, so no local reference to them is kept here.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_invoice_title, "field 'tvChooseInvoiceTitle' and method 'onClick'");
        target.tvChooseInvoiceTitle = Utils.castView(view, R.id.tv_choose_invoice_title, "field 'tvChooseInvoiceTitle'", TextView.class);
        viewChooseInvoiceTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.editTitleName = Utils.findRequiredViewAsType(source, R.id.edit_title_name, "field 'editTitleName'", EditText.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.editTax = Utils.findRequiredViewAsType(source, R.id.edit_tax, "field 'editTax'", EditText.class);
        target.llTaxNumber = Utils.findRequiredViewAsType(source, R.id.ll_tax_number, "field 'llTaxNumber'", LinearLayout.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // line1 and line3 are stored as plain View with no cast, so any view type with that id is
        // accepted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_content, "field 'tvChooseContent' and method 'onClick'");
        target.tvChooseContent = Utils.castView(view, R.id.tv_choose_content, "field 'tvChooseContent'", TextView.class);
        viewChooseContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'imgRight1'", ImageView.class);
        target.llChooseContent = Utils.findRequiredViewAsType(source, R.id.ll_choose_content, "field 'llChooseContent'", LinearLayout.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tvCoast = Utils.findRequiredViewAsType(source, R.id.tv_coast, "field 'tvCoast'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType' and method 'onClick'");
        target.tvInvoiceType = Utils.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        viewInvoiceType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right2, "field 'imgRight2'", ImageView.class);
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.llCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'llCompanyInfo'", LinearLayout.class);
        target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_accept_address, "field 'tvAcceptAddress' and method 'onClick'");
        target.tvAcceptAddress = Utils.castView(view, R.id.tv_accept_address, "field 'tvAcceptAddress'", TextView.class);
        viewAcceptAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAcceptAddress = Utils.findRequiredViewAsType(source, R.id.ll_accept_address, "field 'llAcceptAddress'", LinearLayout.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
        target.llFastType = Utils.findRequiredViewAsType(source, R.id.ll_fast_type, "field 'llFastType'", LinearLayout.class);
        // The confirm button is bound the same way as the other five clickable views. Its click
        // goes to the same onClick, distinguished only by its id.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super. The target is read and cleared before
     * anything else, so a second call fails at once with the exception. Otherwise it would reach
     * the view fields below, which are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        WriteInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields means it no longer keeps the old view hierarchy
        // reachable. Any later use of these fields in the activity sees null.
        target.backImag = null;
        target.rlTitle = null;
        target.tv1 = null;
        target.rbPersonal = null;
        target.rbCompany = null;
        target.rg = null;
        target.tvChooseInvoiceTitle = null;
        target.tv2 = null;
        target.editTitleName = null;
        target.tv3 = null;
        target.editTax = null;
        target.llTaxNumber = null;
        target.tv4 = null;
        target.editPhone = null;
        target.line1 = null;
        target.tv9 = null;
        target.tvChooseContent = null;
        target.imgRight1 = null;
        target.llChooseContent = null;
        target.tv5 = null;
        target.tvCoast = null;
        target.tv6 = null;
        target.tvInvoiceMoney = null;
        target.tv7 = null;
        target.tvInvoiceType = null;
        target.imgRight2 = null;
        target.line3 = null;
        target.llCompanyInfo = null;
        target.tv10 = null;
        target.editEmail = null;
        target.llEmail = null;
        target.tv11 = null;
        target.tvAcceptAddress = null;
        target.llAcceptAddress = null;
        target.tv12 = null;
        target.llFastType = null;
        target.btnSure = null;

        // Each anonymous listener captures the activity, so removing the listeners leaves the
        // views with no path back to it. After this, clicks no longer reach onClick.
        viewBackImag.setOnClickListener(null);
        viewBackImag = null;
        viewChooseInvoiceTitle.setOnClickListener(null);
        viewChooseInvoiceTitle = null;
        viewChooseContent.setOnClickListener(null);
        viewChooseContent = null;
        viewInvoiceType.setOnClickListener(null);
        viewInvoiceType = null;
        viewAcceptAddress.setOnClickListener(null);
        viewAcceptAddress = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
