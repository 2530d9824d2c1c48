package com.alronor.sanyawallet.ui.takecash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.alronor.sanyawallet.R;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A single shared dialog that confirms a successful cash withdrawal.
 */
public class TakeCashSucceedDialog {

    private static final AtomicReference<TakeCashSucceedDialog> sInstance = new AtomicReference<>();
    
    private AlertDialog.Builder dialogBuilder;
    
    private AlertDialog dialog;
    
    private View contentView;
    
    private Button confirmButton;

    private Context context;
    
    public static TakeCashSucceedDialog getInstance() {
        // If another thread installs an instance first, compareAndSet fails and the next pass
        // returns that instance. Every caller ends up with the same one.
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

    private void initDialog() {
        dialogBuilder = new AlertDialog.Builder(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_take_cash, null);
        dialogBuilder.setView(contentView);

        confirmButton = (Button) contentView.findViewById(R.id.dialog_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only dismisses the dialog. Whatever runs afterwards belongs to the dismiss
                // listener.
                dialog.dismiss();
            }
        });
    }
    
    public void show(Context context, DialogInterface.OnDismissListener dismissListener) {
        this.context = context;
        // Once built, the dialog is shown again as it is. The view, context and dismiss listener
        // from the first build stay in use.
        if (null != dialogBuilder && null != dialog) {
            dialog.show();
            return;
        }

        initDialog();
        dialog = dialogBuilder.show();
        dialog.setOnDismissListener(dismissListener);
    }
}
