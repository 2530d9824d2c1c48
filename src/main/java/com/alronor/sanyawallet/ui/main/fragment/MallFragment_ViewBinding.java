/*
 * Connects a MallFragment to its inflated layout. The constructor looks up fifteen views in the
 * source view by resource id and stores each one, cast to its declared widget type, in the
 * matching field of the fragment. unbind clears those same fields. The two must run in that order,
 * once each. The target reference is the only state, and a null target marks the binding as spent.
 */
package com.alronor.sanyawallet.ui.main.fragment;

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

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the same fragment later. It is set to null on the first
   * unbind, which is how a repeated call is detected.
   */
  private MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or of another type, stops binding
    // with an exception whose text includes the field string given here. The layout must therefore
    // define every id used below.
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
    // The target is copied to a local before the field is cleared, so the method can null the
    // fragment's views after marking itself spent. A second call sees null and throws instead of
    // silently doing nothing.
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared here, so the fragment stops holding views of
    // its layout. A field added to one list must also be added to the other.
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
