/*
 * Keeps one shared instance that shows a dialog inflated from dialog_take_cash, whose confirm
 * button dismisses it. Calling show again with the same context while the dialog is still held
 * just shows it again; any other call builds a new one. Dismissal releases the held state and then
 * passes the event on to the caller's listener.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.alronor.sanyawallet.R;

import java.util.concurrent.atomic.AtomicReference;

public class TakeCashSucceedDialog {

    private static final AtomicReference<TakeCashSucceedDialog> sInstance = new AtomicReference<>();
    
    private AlertDialog.Builder dialogBuilder;
    
    private AlertDialog dialog;
    
    private View contentView;
    
    private Button confirmButton;

    private Context context;
    
    public static TakeCashSucceedDialog getInstance() {
        // Loops until it can return: when threads race, only one compareAndSet from null wins, and
        // a loser discards its object and reads the winner's on the next pass.
        for (;;) {
            TakeCashSucceedDialog instance = sInstance.get();
            if (null != instance) {
                return instance;
            }
            instance = new TakeCashSucceedDialog();
            if (sInstance.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    /**
     * Relies on context being assigned first, which show does just before calling this.
     */
    private void initDialog() {
        dialogBuilder = new AlertDialog.Builder(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_take_cash, null);
        dialogBuilder.setView(contentView);

        confirmButton = contentView.findViewById(R.id.dialog_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    
    public void show(Context context, final DialogInterface.OnDismissListener dismissListener) {
        // Once built, the dialog is shown again as it is while it belongs to the same context.
        // A dismissed dialog is released, so the next call builds a fresh one.
        if (null != dialogBuilder && null != dialog && this.context == context) {
            dialog.show();
            return;
        }
        this.context = context;

        initDialog();
        // Builder.show creates and shows the dialog in one step; the result is captured so the
        // dismiss listener can later check whether it is still the current dialog.
        final AlertDialog shown = dialogBuilder.show();
        dialog = shown;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // If show has since built a dialog for another context, dismissing this older one
                // must not wipe the newer dialog's state, so the cleanup runs only while the field
                // still points here.
                if (dialog == shown) {
                    dialog = null;
                    dialogBuilder = null;
                    contentView = null;
                    confirmButton = null;
                    TakeCashSucceedDialog.this.context = null;
                }
                if (null != dismissListener) {
                    dismissListener.onDismiss(d);
                }
            }
        });
    }
}
