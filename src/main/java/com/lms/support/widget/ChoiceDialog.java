package com.lms.support.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alronor.sanyawallet.ui.dialog.DialogManager;

/**
 * The app's question dialogs: a message to acknowledge, a yes/no confirmation (shown through the
 * app's {@link DialogManager}), a text prompt, and item lists with or without a current choice.
 */
public class ChoiceDialog {

    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /** Answer to a yes/no question. */
    public interface PayWayDialogListener {
        void onConfirm();

        void onCancel();
    }

    /** Item picked from a list; isChecked is true for a list that shows the current choice. */
    public interface ChoiceListener {
        void onClick(DialogInterface dialog, int which, boolean isChecked);
    }

    /** Text typed into a prompt. */
    public interface InputListener {
        void onConfirm(String input);

        void onCancel();
    }

    /** A message with one button to close it. */
    public static void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(OK, null)
                .show();
    }

    /** A yes/no question; listener may be null. */
    public static void show(Context context, String message, final PayWayDialogListener listener) {
        final DialogManager manager = DialogManager.getInstance();
        manager.showConfirm(context, message, OK, CANCEL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public static void showConfirm(Context context, String message, PayWayDialogListener listener) {
        show(context, message, listener);
    }

    public static void showConfirmDialog(Context context, String message, PayWayDialogListener listener) {
        show(context, message, listener);
    }

    /** A yes/no question with a title; listener may be null. */
    public static void show(Context context, String title, String message, PayWayDialogListener listener) {
        show(context, title, message, CANCEL, OK, listener);
    }

    public static void showChoice(Context context, String title, String message, String cancelText, String okText,
                                  PayWayDialogListener listener) {
        show(context, title, message, cancelText, okText, listener);
    }

    /**
     * A yes/no question with a title and own button texts (an empty text keeps the usual word);
     * listener may be null.
     */
    public static void show(Context context, String title, String message, String cancelText, String okText,
                            final PayWayDialogListener listener) {
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = CANCEL;
        }
        if (TextUtils.isEmpty(okText)) {
            okText = OK;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .show();
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    /** A titled message with one button; listener (may be null) hears onConfirm when it closes. */
    public static void showMessage(Context context, String title, String message, final PayWayDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .show();
    }

    /** A prompt for one line of text, with hint shown in the empty field. */
    public static void show(Context context, String title, String hint, final InputListener listener) {
        final EditText input = new EditText(context);
        input.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setCancelable(false)
                .setNegativeButton(CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setPositiveButton(OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(input.getText().toString());
                        }
                    }
                })
                .show();
    }

    /** A list of items; tapping one closes the dialog and reports it. title may be null. */
    public static void show(Context context, String title, CharSequence[] items, final ChoiceListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(dialog, which, false);
                        }
                    }
                })
                .show();
    }

    public static void showChoiceDialog(Context context, String title, CharSequence[] items, ChoiceListener listener) {
        show(context, title, items, listener);
    }

    public static void showChoices(Context context, String title, CharSequence[] items, ChoiceListener listener) {
        show(context, title, items, listener);
    }

    /** A list with the current choice marked; picking one closes the dialog and reports it. */
    public static void show(Context context, String title, CharSequence[] items, int checkedItem,
                            final ChoiceListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(dialog, which, true);
                        }
                    }
                })
                .show();
    }

    public static void showSingleChoice(Context context, String title, CharSequence[] items, int checkedItem,
                                        ChoiceListener listener) {
        show(context, title, items, checkedItem, listener);
    }
}
