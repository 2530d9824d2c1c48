/*
 * Connects NameEditActivity to its layout. The constructor finds the required edit text and submit
 * button under the given root and makes the button call onClick through a debouncing listener.
 * unbind clears the field and the listener. It may run only once, because a second call finds
 * target null and throws.
 */
package com.alronor.sanyawallet.ui.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class NameEditActivity_ViewBinding implements Unbinder {
    private NameEditActivity target;

    private View submitButton;

    @UiThread
    public NameEditActivity_ViewBinding(NameEditActivity target) {
        // The one-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NameEditActivity_ViewBinding(final NameEditActivity target, View source) {
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", YiEditText.class);
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
        // Kept so unbind can remove the click listener it sets below.
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NameEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.editText = null;

        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
