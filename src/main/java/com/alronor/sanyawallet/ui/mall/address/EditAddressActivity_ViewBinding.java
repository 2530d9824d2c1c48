/*
 * Connects the seven address-form views of EditAddressActivity to its fields by resource id, and
 * releases them again. The one-argument constructor searches the activity's window decor view,
 * while the two-argument form searches whatever root view it is given. Each lookup goes through
 * Utils.findRequiredViewAsType, so binding fails at once if an id is absent or its view has
 * another type. unbind may run only once per binding.
 */
package com.alronor.sanyawallet.ui.mall.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Uses the whole window as the search root, so every id below must be somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
        this.target = target;

        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameTxt'", TextView.class);
        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
        // detailTxt is filled from the view with id et_id_card, not from an id matching its own
        // name.
        target.detailTxt = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'detailTxt'", TextView.class);
        target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radioBtn, "field 'radioBtn'", RadioButton.class);
        target.provinceSpinner = Utils.findRequiredViewAsType(source, R.id.provinceSpinner, "field 'provinceSpinner'", Spinner.class);
        target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", Spinner.class);
        target.districtSpinner = Utils.findRequiredViewAsType(source, R.id.districtSpinner, "field 'districtSpinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must keep exactly one
        // unbind per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the activity's fields, so the
        // activity can be collected even if the binding object lives on.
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
