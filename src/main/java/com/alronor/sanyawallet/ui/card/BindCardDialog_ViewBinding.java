/*
 * Connects BindCardDialog's six view fields to views found by id inside a given root view, and
 * clears them on unbind. Only the two-argument constructor exists, so the caller must supply the
 * dialog's root view.
 */
package com.alronor.sanyawallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class BindCardDialog_ViewBinding implements Unbinder {
    private BindCardDialog target;

    @UiThread
    public BindCardDialog_ViewBinding(BindCardDialog target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the stated type; otherwise binding fails
        // with a message naming the field.
        target.et_PhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_PhoneNumber, "field 'et_PhoneNumber'", EditText.class);
        target.et_Cord = Utils.findRequiredViewAsType(source, R.id.et_Cord, "field 'et_Cord'", EditText.class);
        target.tv_Send = Utils.findRequiredViewAsType(source, R.id.tv_Send, "field 'tv_Send'", TextView.class);
        target.btn_Bind = Utils.findRequiredViewAsType(source, R.id.btn_Bind, "field 'btn_Bind'", Button.class);
        target.et_Card = Utils.findRequiredViewAsType(source, R.id.et_Card, "field 'et_Card'", EditText.class);
        target.iv_Close = Utils.findRequiredViewAsType(source, R.id.iv_Close, "field 'iv_Close'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BindCardDialog target = this.target;
        // Guards against a second unbind: after the first, target is null and this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views once they are torn down.
        target.et_PhoneNumber = null;
        target.et_Cord = null;
        target.tv_Send = null;
        target.btn_Bind = null;
        target.et_Card = null;
        target.iv_Close = null;

    }
}
