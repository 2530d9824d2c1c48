/*
 * Looks up fifteen views by resource ID in a root view and stores each in the matching field of a
 * MallActivity, then clears those fields again in unbind. The constructor uses
 * Utils.findRequiredViewAsType, which throws if an ID is absent from the layout or the view is not
 * of the requested class. So every listed view must exist when binding runs. unbind may be called
 * once per instance: it drops the stored target first, so a second call finds null and throws.
 */
package com.alronor.sanyawallet.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.CustomScrollView;
import com.youth.banner.Banner;

public class MallActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MallActivity target;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    // Binds against the window's decor view, so the activity must already have its content view
    // set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    // The quoted text names the field and is used only in the exception message when the view is
    // missing or has the wrong type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mall_banner, "field 'mBanner'", Banner.class);
    target.ticketBanner = Utils.findRequiredViewAsType(source, R.id.ticket_banner, "field 'ticketBanner'", Banner.class);
    target.cardBanner = Utils.findRequiredViewAsType(source, R.id.card_banner, "field 'cardBanner'", Banner.class);
    target.etBg = Utils.findRequiredViewAsType(source, R.id.et_bg, "field 'etBg'", EditText.class);
    target.tvTicketLeft = Utils.findRequiredViewAsType(source, R.id.tv_ticket_left, "field 'tvTicketLeft'", TextView.class);
    target.tvTicketRight = Utils.findRequiredViewAsType(source, R.id.tv_ticket_right, "field 'tvTicketRight'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.holderTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'holderTabLayout'", TabLayout.class);
    target.realTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_real, "field 'realTabLayout'", TabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.llTicketAndCard = Utils.findRequiredViewAsType(source, R.id.ll_ticket_and_card, "field 'llTicketAndCard'", LinearLayout.class);
    target.llTicket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.llTicketList = Utils.findRequiredViewAsType(source, R.id.ll_ticket_list, "field 'llTicketList'", LinearLayout.class);
    target.llCardList = Utils.findRequiredViewAsType(source, R.id.ll_card_list, "field 'llCardList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.mBanner = null;
    target.ticketBanner = null;
    target.cardBanner = null;
    target.etBg = null;
    target.tvTicketLeft = null;
    target.tvTicketRight = null;
    target.ivScan = null;
    target.holderTabLayout = null;
    target.realTabLayout = null;
    target.scrollView = null;
    target.llTicketAndCard = null;
    target.llTicket = null;
    target.llCard = null;
    target.llTicketList = null;
    target.llCardList = null;
  }
}
