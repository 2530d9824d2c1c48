/*
 * Connects CreateGestureActivity to its layout: it fills the activity's indicator, message text
 * and pattern view fields from the view tree and routes taps on resetBtn to the activity's
 * onClick. The reset view is kept in its own field so unbind can detach the click listener as well
 * as clear the three fields. unbind can be called only once per binding.
 */
package com.alronor.sanyawallet.ui.mine.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.LockPatternIndicator;
import com.alronor.sanyawallet.widget.LockPatternView;

public class CreateGestureActivity_ViewBinding implements Unbinder {
    private CreateGestureActivity target;
    private View resetButton;

    @UiThread
    public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this constructor runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGestureActivity_ViewBinding(final CreateGestureActivity target, View view) {
        this.target = target;
        target.lockPatterIndicator = Utils.findRequiredViewAsType(view, R.id.lockPatterIndicator,
                "field 'lockPatterIndicator'", LockPatternIndicator.class);
        target.messageTxt = Utils.findRequiredViewAsType(view, R.id.messageTxt, "field 'messageTxt'", TextView.class);
        target.lockPatternView = Utils.findRequiredViewAsType(view, R.id.lockPatternView, "field 'lockPatternView'",
                LockPatternView.class);
        // Looked up as a plain View because only its click listener is needed; the message names
        // onClick, the method the tap is routed to.
        resetButton = Utils.findRequiredView(view, R.id.resetBtn, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onClick once.
        resetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so the listener can call the activity's no-argument onClick.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGestureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lockPatterIndicator = null;
        target.messageTxt = null;
        target.lockPatternView = null;
        // Removing the listener releases the anonymous listener and with it its reference to the
        // activity before the view field itself is cleared.
        resetButton.setOnClickListener(null);
        resetButton = null;
    }
}
