/*
 * Connects a newCarTypeValuationRuleActivity to its layout. It finds four required views by id,
 * casts each to its declared type and assigns it to the activity's field. unbind clears those
 * fields once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class newCarTypeValuationRuleActivity_ViewBinding implements Unbinder {
    private newCarTypeValuationRuleActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups throw.
     */
    @UiThread
    public newCarTypeValuationRuleActivity_ViewBinding(newCarTypeValuationRuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * No listeners are attached here, because the activity wires its own back-image click after
     * binding. As a result, unbind has nothing to detach.
     */
    @UiThread
    public newCarTypeValuationRuleActivity_ViewBinding(newCarTypeValuationRuleActivity target, View source) {
        this.target = target;

        target.backImag = Utils.findRequiredViewAsType(source, R.id.back_imag, "field 'backImag'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    /**
     * The target is cleared first, so a second call throws IllegalStateException instead of
     * running again. Afterwards the activity's four view fields read null.
     */
    @Override
    @CallSuper
    public void unbind() {
        newCarTypeValuationRuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImag = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.webView = null;

    }
}
