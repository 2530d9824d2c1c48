/*
 * Finds the invoice mailing-address screen's title bar, name, phone, area and detail-address
 * inputs and their labels under a root view, and stores each in a field of the activity. It sends
 * taps on the back image and the confirm button to the activity's single onClick. Construction
 * fails fast if an id is missing or has another widget type. unbind reverses the work: it nulls
 * the activity's fields, then detaches both listeners, and it may run only once.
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

public class AddOrEditInvoiceMailingInfoAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its marker that the
     * bindings are already cleared.
     */
    private AddOrEditInvoiceMailingInfoAddressActivity target;

    /**
     * Holds the clickable views apart from the activity's fields, so unbind can still reach them
     * to detach listeners after nulling those fields.
     */
    private View viewBackImag;
    private View viewBtnSure;

    @UiThread
    public AddOrEditInvoiceMailingInfoAddressActivity_ViewBinding(AddOrEditInvoiceMailingInfoAddressActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOrEditInvoiceMailingInfoAddressActivity_ViewBinding(final AddOrEditInvoiceMailingInfoAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
        target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
        viewBackImag = view;
        // DebouncingOnClickListener drops further taps until the main thread's next frame
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners pass the tapped view through unchanged, so onClick must tell the
                // back image from the confirm button itself, for example by id.
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.editTelphone = Utils.findRequiredViewAsType(source, R.id.edit_telphone, "field 'editTelphone'", EditText.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
        target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.edit_detail_address, "field 'editDetailAddress'", EditText.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewBtnSure = view;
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
        AddOrEditInvoiceMailingInfoAddressActivity target = this.target;
        // A second call fails here, because the first call already set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImag = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.tv5 = null;
        target.editName = null;
        target.tv6 = null;
        target.editTelphone = null;
        target.tv7 = null;
        target.editArea = null;
        target.tv8 = null;
        target.editDetailAddress = null;
        target.llAddress = null;
        target.btnSure = null;

        // Removing the listeners drops the anonymous callbacks, each of which holds the activity,
        // so views that outlive it no longer keep it reachable.
        viewBackImag.setOnClickListener(null);
        viewBackImag = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
    }
}
