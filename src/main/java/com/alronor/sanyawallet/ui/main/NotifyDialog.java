package com.alronor.sanyawallet.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alronor.sanyawallet.R;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A single dialog shared across the process. It is built on the first show and reused while the context stays the same.
 * The public constructor still allows other instances.
 */
public class NotifyDialog {
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View dialogView;
    private TextView messageText;
    private Button confirmButton;
    private static final AtomicReference<NotifyDialog> INSTANCE = new AtomicReference<NotifyDialog>();

    public NotifyDialog() {

    }

    /**
     * Lock-free lazy creation. A thread that loses the compareAndSet race discards its instance
     * and returns the winner's.
     */
    public static NotifyDialog getInstance() {
        for (; ; ) {
            NotifyDialog instance = INSTANCE.get();
            if (instance != null) {
                return instance;
            }
            instance = new NotifyDialog();
            if (INSTANCE.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    private void buildDialog(String message) {
        builder = new AlertDialog.Builder(context);
        dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_nofity_pay, null);
        builder.setView(dialogView);
        messageText = dialogView
                .findViewById(R.id.dialog_bus_stop_txt);
        confirmButton = dialogView.findViewById(R.id.dialog_confirm_btn);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss keeps the dialog, so the next show can redisplay it.
                dialog.dismiss();
            }
        });

        messageText.setText(message);
    }

    /**
     * The dialog is built with the caller's context. Later calls with the same context only replace
     * the message and reshow that same dialog; a different context builds a new one.
     */
    public void show(Context context, String message) {
        if (builder != null && dialog != null && this.context == context) {
            messageText.setText(message);
            dialog.show();
        } else {
            this.context = context;
            buildDialog(message);
            dialog = builder.show();
        }
    }


}
