package com.belvabex.zq.module.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet of choices. Items are strings or maps {type, message}; type 1 marks the cancel
 * item. Choosing an item reports its position and text; the cancel item, Back or a touch outside
 * reports a cancel.
 */
public final class WXActionSheet {

    /** Receives the outcome; each user overrides the calls it needs. */
    public interface ActionSheetListener {
        default void onItemSelected(int position, String message) {
        }

        default void onItemClick(int position, String message) {
        }

        default void onCancel() {
        }

        default void onError(String message) {
        }

        default void onFail(String message) {
        }

        default void onDismiss(String message) {
        }
    }

    public static final class ActionSheetBuilder {
        private final Activity activity;
        public String title;
        public String message;
        /** Strings or maps {type, message}. */
        @SuppressWarnings("rawtypes")
        public List items;
        public ActionSheetListener listener;

        ActionSheetBuilder(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        public ActionSheetBuilder addItem(int type, String message) {
            if (items == null) {
                items = new ArrayList<>();
            }
            Map<String, Object> item = new HashMap<>();
            item.put("type", type);
            item.put("message", message);
            items.add(item);
            return this;
        }

        /** Builds the sheet and shows it. */
        public WXActionSheet build() {
            WXActionSheet sheet = new WXActionSheet(this);
            sheet.show();
            return sheet;
        }

        public WXActionSheet show() {
            return build();
        }
    }

    public static ActionSheetBuilder newBuilder(Activity activity) {
        return new ActionSheetBuilder(activity);
    }

    public static ActionSheetBuilder create(Activity activity) {
        return new ActionSheetBuilder(activity);
    }

    public static ActionSheetBuilder builder(Activity activity) {
        return new ActionSheetBuilder(activity);
    }

    private final ActionSheetBuilder builder;
    private Dialog dialog;
    private String chosen;

    private WXActionSheet(ActionSheetBuilder builder) {
        this.builder = builder;
    }

    private void show() {
        final Activity activity = builder.activity;
        final ActionSheetListener listener = builder.listener;
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onError("no activity");
                listener.onFail("no activity");
            }
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(builder.title)) {
            layout.addView(row(activity, builder.title, Color.DKGRAY, 14));
        }
        if (!TextUtils.isEmpty(builder.message)) {
            layout.addView(row(activity, builder.message, Color.GRAY, 13));
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        List<?> items = builder.items == null ? new ArrayList<>() : builder.items;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            final String text;
            final boolean cancel;
            if (item instanceof Map) {
                Object msg = ((Map<?, ?>) item).get("message");
                Object type = ((Map<?, ?>) item).get("type");
                text = msg == null ? "" : String.valueOf(msg);
                cancel = type != null && "1".equals(String.valueOf(type));
            } else {
                text = String.valueOf(item);
                cancel = false;
            }
            TextView view = row(activity, text, cancel ? Color.GRAY : Color.BLACK, 17);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen = text;
                    dialog.setOnCancelListener(null);
                    dismiss();
                    if (listener == null) {
                        return;
                    }
                    if (cancel) {
                        listener.onCancel();
                    } else {
                        listener.onItemSelected(position, text);
                        listener.onItemClick(position, text);
                    }
                }
            });
            layout.addView(view);
        }
        dialog.setContentView(layout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss(chosen);
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static TextView row(Activity activity, String text, int color, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                activity.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public boolean isVisible() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isVisible()) {
            dialog.dismiss();
        }
    }

    public void dismissSheet() {
        dismiss();
    }
}
