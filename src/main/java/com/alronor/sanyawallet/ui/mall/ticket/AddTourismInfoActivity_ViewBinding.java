/*
 * Connects AddTourismInfoActivity's three EditText fields to the views with ids et_name,
 * et_cell_phone and et_id_card, and clears them again on unbind. ButterKnife.bind in the
 * activity's onCreate creates this binding, and the one-argument constructor searches the
 * activity's decor view.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class AddTourismInfoActivity_ViewBinding implements Unbinder {
  private AddTourismInfoActivity target;

  @UiThread
  public AddTourismInfoActivity_ViewBinding(AddTourismInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTourismInfoActivity_ViewBinding(AddTourismInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and the quoted field
    // name appears in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCallPhone = Utils.findRequiredViewAsType(source, R.id.et_cell_phone, "field 'etCallPhone'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTourismInfoActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCallPhone = null;
    target.etIdCard = null;
  }
}
