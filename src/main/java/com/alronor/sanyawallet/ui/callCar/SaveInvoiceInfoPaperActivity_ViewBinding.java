/*
 * Finds the title bar, back control and confirm button of a SaveInvoiceInfoPaperActivity's view
 * tree, stores them in the activity's fields, and sends clicks on the back control and the button
 * to the activity's single onClick. The one-argument constructor searches the window's decor view;
 * the two-argument one takes any root view. unbind may run only once: it removes both listeners
 * and nulls the activity's fields and this object's view references.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SaveInvoiceInfoPaperActivity_ViewBinding implements Unbinder {
    private SaveInvoiceInfoPaperActivity target;

    /**
     * Kept separately so unbind can detach the listener without going through the activity's
     * field.
     */
    private View backImagView;

    private View btnSureView;

    @UiThread
    public SaveInvoiceInfoPaperActivity_ViewBinding(SaveInvoiceInfoPaperActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveInvoiceInfoPaperActivity_ViewBinding(final SaveInvoiceInfoPaperActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the message text names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
        target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", TextView.class);
        backImagView = view;
        // Both listeners call the same onClick, so the activity tells the back control and the
        // button apart by the id of v; the debouncing listener drops a rapid repeat tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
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
        SaveInvoiceInfoPaperActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImag = null;
        target.rlTitle = null;
        target.btnSure = null;

        backImagView.setOnClickListener(null);
        backImagView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
