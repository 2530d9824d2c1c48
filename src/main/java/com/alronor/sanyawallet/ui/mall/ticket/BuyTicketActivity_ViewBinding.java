/*
 * Wires eighteen views from BuyTicketActivity's layout into that activity's fields and sets the
 * same eighteen fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument form accepts any root view. After unbind, target is null and
 * the binding cannot be used again.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.AmmountView;

public class BuyTicketActivity_ViewBinding implements Unbinder {
  private BuyTicketActivity target;

  @UiThread
  public BuyTicketActivity_ViewBinding(BuyTicketActivity target) {
    // Uses the decor view as the search root, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketActivity_ViewBinding(BuyTicketActivity target, View source) {
    // Stored so that unbind knows which activity to clear; a null value marks the binding as
    // already released.
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.llTourismPerson = Utils.findRequiredViewAsType(source, R.id.ll_tourism_person, "field 'llTourismPerson'", LinearLayout.class);
    target.llTicketType = Utils.findRequiredViewAsType(source, R.id.ll_ticket_type, "field 'llTicketType'", LinearLayout.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etCellPhone = Utils.findRequiredViewAsType(source, R.id.et_cell_phone, "field 'etCellPhone'", EditText.class);
    // The R.id.amount view must be the custom AmmountView, because the lookup casts it to that
    // type.
    target.ammountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'ammountView'", AmmountView.class);
    target.btnSelectPerson = Utils.findRequiredViewAsType(source, R.id.btn_select_person, "field 'btnSelectPerson'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.mainRadioGroup, "field 'mainRadioGroup'", RadioGroup.class);
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbTomorrow = Utils.findRequiredViewAsType(source, R.id.rb_tomorrow, "field 'rbTomorrow'", RadioButton.class);
    // Several field names differ from their ids, such as rbAfterTomorrow for rb_day_after_tomorrow
    // and llSelectData for ll_select_date, so search by id when editing the layout.
    target.rbAfterTomorrow = Utils.findRequiredViewAsType(source, R.id.rb_day_after_tomorrow, "field 'rbAfterTomorrow'", RadioButton.class);
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    target.llUseIdCard = Utils.findRequiredViewAsType(source, R.id.ll_use_id_card, "field 'llUseIdCard'", LinearLayout.class);
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    target.llSelectData = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the two lists must stay in step
    // whenever a view is added or removed.
    target.llTourismPerson = null;
    target.llTicketType = null;
    target.etIdCard = null;
    target.etCellPhone = null;
    target.ammountView = null;
    target.btnSelectPerson = null;
    target.btnSubmit = null;
    target.rlBottom = null;
    target.tvDetail = null;
    target.tvSceneName = null;
    target.mainRadioGroup = null;
    target.rbToday = null;
    target.rbTomorrow = null;
    target.rbAfterTomorrow = null;
    target.ivContact = null;
    target.llUseIdCard = null;
    target.tvBuyMoney = null;
    target.llSelectData = null;
  }
}
