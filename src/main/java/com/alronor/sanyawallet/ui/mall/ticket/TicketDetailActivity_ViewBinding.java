/*
 * Binds twenty-seven views of the ticket detail screen into TicketDetailActivity's fields, and
 * clears them on unbind. These include the banner, price labels, rating bar and the comment,
 * coupon and ticket-type containers. The binding keeps the activity as its target until unbind,
 * which drops that reference before nulling every field, so a second unbind throws.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.youth.banner.Banner;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated call is
   * detected.
   */
  private TicketDetailActivity target;

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    // Uses the decor view as the root so every id in the activity's window content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target, View source) {
    // The target is stored first so unbind can find it later. Views are then looked up in
    // declaration order; if one is missing, the exception leaves the earlier fields already
    // assigned.
    this.target = target;

    // Banner is a third-party carousel view, and the lookup checks against that class, so the
    // layout element must be of that type.
    target.mallDetailBanner = Utils.findRequiredViewAsType(source, R.id.mall_detail_banner, "field 'mallDetailBanner'", Banner.class);
    target.llTicketDetail = Utils.findRequiredViewAsType(source, R.id.ll_ticket_detail_list, "field 'llTicketDetail'", LinearLayout.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    target.tvSceneAddress = Utils.findRequiredViewAsType(source, R.id.tv_scene_address, "field 'tvSceneAddress'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.ivContactUs = Utils.findRequiredViewAsType(source, R.id.iv_contact_us, "field 'ivContactUs'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", ImageView.class);
    target.llCommentList = Utils.findRequiredViewAsType(source, R.id.ll_comment_list, "field 'llCommentList'", LinearLayout.class);
    target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rl_distance, "field 'rlDistance'", RelativeLayout.class);
    target.llBuyTicket = Utils.findRequiredViewAsType(source, R.id.ll_buy_ticket, "field 'llBuyTicket'", LinearLayout.class);
    target.tvShopPriceTop = Utils.findRequiredViewAsType(source, R.id.tv_shop_price_top, "field 'tvShopPriceTop'", TextView.class);
    target.tvMarketPriceTop = Utils.findRequiredViewAsType(source, R.id.tv_market_price_top, "field 'tvMarketPriceTop'", TextView.class);
    target.llMoreComment = Utils.findRequiredViewAsType(source, R.id.ll_more_comment, "field 'llMoreComment'", LinearLayout.class);
    target.rlCommentTip = Utils.findRequiredViewAsType(source, R.id.rl_comment_tip, "field 'rlCommentTip'", RelativeLayout.class);
    target.tvCommentNums = Utils.findRequiredViewAsType(source, R.id.tv_comment_nums, "field 'tvCommentNums'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.rtStar = Utils.findRequiredViewAsType(source, R.id.rt_star, "field 'rtStar'", RatingBar.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.llCouponList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'llCouponList'", LinearLayout.class);
    target.llMoreType = Utils.findRequiredViewAsType(source, R.id.ll_more_type, "field 'llMoreType'", LinearLayout.class);
    target.tvOtherTicket = Utils.findRequiredViewAsType(source, R.id.tv_other_ticket, "field 'tvOtherTicket'", TextView.class);
    // iv_up_down is also bound by the payment success screen's binding, but each binding searches
    // only under its own root, so the two never share a view.
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    target.rlValidityDate = Utils.findRequiredViewAsType(source, R.id.rl_validity_date, "field 'rlValidityDate'", RelativeLayout.class);
    // This is the last lookup. Any view added to the activity's bindings must also be appended
    // here and cleared in unbind.
    target.tvValidityDate = Utils.findRequiredViewAsType(source, R.id.tv_validity_date, "field 'tvValidityDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailActivity target = this.target;
    // The null check reads the local copy, so a second unbind fails fast before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each view field so the activity stops
    // holding views from its layout.
    this.target = null;

    target.mallDetailBanner = null;
    target.llTicketDetail = null;
    target.tvSceneName = null;
    target.tvSceneAddress = null;
    target.tvShopPrice = null;
    target.ivContactUs = null;
    target.ivFavorite = null;
    target.leftBtn = null;
    target.llCommentList = null;
    target.rlDistance = null;
    target.llBuyTicket = null;
    target.tvShopPriceTop = null;
    target.tvMarketPriceTop = null;
    target.llMoreComment = null;
    target.rlCommentTip = null;
    target.tvCommentNums = null;
    target.tvStar = null;
    target.rtStar = null;
    target.tvVipDate = null;
    target.tvDistance = null;
    target.rlCoupon = null;
    target.llCouponList = null;
    target.llMoreType = null;
    target.tvOtherTicket = null;
    target.ivUpDown = null;
    target.rlValidityDate = null;
    target.tvValidityDate = null;
  }
}
