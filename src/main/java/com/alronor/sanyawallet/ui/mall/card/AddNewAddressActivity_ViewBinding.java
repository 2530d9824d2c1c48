/*
 * Fills the address-form fields of AddNewAddressActivity with views found by id, and sets them
 * back to null on unbind. Both constructors take a root view, the shorter one using the activity's
 * decor view. Each lookup requires the view to exist and to have the stated type, otherwise
 * binding fails right away. A second call to unbind throws.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
    private AddNewAddressActivity target;

    @UiThread
    public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
        // The decor view covers the whole window, so the ids can be anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target, View source) {
        this.target = target;

        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameTxt'", TextView.class);
        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
        // detailTxt takes the view with id et_id_card, as the activity's own @BindView also
        // declares.
        target.detailTxt = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'detailTxt'", TextView.class);
        target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radioBtn, "field 'radioBtn'", RadioButton.class);
        target.provinceSpinner = Utils.findRequiredViewAsType(source, R.id.provinceSpinner, "field 'provinceSpinner'", Spinner.class);
        target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", Spinner.class);
        target.districtSpinner = Utils.findRequiredViewAsType(source, R.id.districtSpinner, "field 'districtSpinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewAddressActivity target = this.target;
        // The null check turns a repeated unbind into an IllegalStateException instead of a silent
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this reference before the fields frees the activity even if this binding is
        // still held.
        this.target = null;

        target.nameTxt = null;
        target.phoneTxt = null;
        target.detailTxt = null;
        target.radioBtn = null;
        target.provinceSpinner = null;
        target.citySpinner = null;
        target.districtSpinner = null;
    }
}
