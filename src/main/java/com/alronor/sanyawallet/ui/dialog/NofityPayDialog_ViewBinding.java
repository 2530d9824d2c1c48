/*
 * Connects a NofityPayDialog to its inflated views. The constructor looks up the stop-name text
 * view and the confirm button in the given root, and routes confirm clicks to the dialog's
 * onClick. unbind releases those references. The constructor needs the views to exist already, and
 * unbind may run only once.
 */
package com.alronor.sanyawallet.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NofityPayDialog_ViewBinding implements Unbinder {
    private NofityPayDialog target;

    private View viewDialogConfirmBtn;

    @UiThread
    public NofityPayDialog_ViewBinding(final NofityPayDialog target, View source) {
        this.target = target;

        View view;
        target.dialogBusStopTxt = Utils.findRequiredViewAsType(source, R.id.dialog_bus_stop_txt, "field 'dialogBusStopTxt'", TextView.class);
        // Throws if the layout lacks the confirm button, naming the method that needed it.
        view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "method 'onClick'");
        viewDialogConfirmBtn = view;
        // The debouncing listener ignores further taps until the main thread's next pass, so a
        // rapid double tap calls onClick once.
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
        NofityPayDialog target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogBusStopTxt = null;

        viewDialogConfirmBtn.setOnClickListener(null);
        viewDialogConfirmBtn = null;
    }
}
