/*
 * Connects NewRepotAddFirstActivity to its layout. The constructor looks up the required type and
 * channel radio groups and the next button, and makes the button call onViewClicked through a
 * debouncing listener. unbind clears the groups, the stored button and its listener. It can run
 * only once, since a repeated call finds target null and throws.
 */
package com.alronor.sanyawallet.ui.mine.newRepot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NewRepotAddFirstActivity_ViewBinding implements Unbinder {
    private NewRepotAddFirstActivity target;

    private View nextButton;

    @UiThread
    public NewRepotAddFirstActivity_ViewBinding(NewRepotAddFirstActivity target) {
        // The one-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRepotAddFirstActivity_ViewBinding(final NewRepotAddFirstActivity target, View source) {
        this.target = target;

        View view;
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rgChannel = Utils.findRequiredViewAsType(source, R.id.rg_channel, "field 'rgChannel'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        // Kept so unbind can remove the listener attached on the next line.
        nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRepotAddFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.rgType = null;
        target.rgChannel = null;

        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
