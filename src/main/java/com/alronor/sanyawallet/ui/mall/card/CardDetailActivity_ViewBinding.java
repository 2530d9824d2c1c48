/*
 * Binds the views of the card detail screen, among them buttons, price and sales labels, the
 * rating bar, the image banner and the comment, coupon and card list containers, to fields of
 * CardDetailActivity. The one-argument constructor searches the activity's decor view, and the
 * two-argument form searches any given root. Every field goes through
 * Utils.findRequiredViewAsType, so one missing id or wrong view type makes the whole binding fail
 * at construction. unbind nulls the same set of fields and may be called only once.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.youth.banner.Banner;

public class CardDetailActivity_ViewBinding implements Unbinder {
    private CardDetailActivity target;

    @UiThread
    public CardDetailActivity_ViewBinding(CardDetailActivity target) {
        // Delegates so that both constructors share a single list of lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
        // The target is kept only so that unbind can reach the same activity later.
        this.target = target;

        // Each line names the field in its description text, which the lookup uses in its error
        // message when the view is missing or of the wrong type.
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
        target.llShoppingChart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_chart, "field 'llShoppingChart'", LinearLayout.class);
        // collectBtn is a LinearLayout, not a Button, so the field's declared type in
        // CardDetailActivity must accept a LinearLayout.
        target.collectBtn = Utils.findRequiredViewAsType(source, R.id.collectBtn, "field 'collectBtn'", LinearLayout.class);
        // banner is a Banner widget from the com.youth.banner library, found under the id
        // mall_detail_banner.
        target.banner = Utils.findRequiredViewAsType(source, R.id.mall_detail_banner, "field 'banner'", Banner.class);
        target.sceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'sceneName'", TextView.class);
        target.userMoneyTxt = Utils.findRequiredViewAsType(source, R.id.userMoneyTxt, "field 'userMoneyTxt'", TextView.class);
        target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
        target.marketTxt = Utils.findRequiredViewAsType(source, R.id.marketTxt, "field 'marketTxt'", TextView.class);
        target.freightTxt = Utils.findRequiredViewAsType(source, R.id.freightTxt, "field 'freightTxt'", TextView.class);
        target.salesTxt = Utils.findRequiredViewAsType(source, R.id.salesTxt, "field 'salesTxt'", TextView.class);
        target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
        target.tv_comment_nums = Utils.findRequiredViewAsType(source, R.id.tv_comment_nums, "field 'tv_comment_nums'", TextView.class);
        target.rtStar = Utils.findRequiredViewAsType(source, R.id.rt_star, "field 'rtStar'", RatingBar.class);
        // tvRtStar is bound to the id tv_rt_start, whose spelling differs from the field name.
        target.tvRtStar = Utils.findRequiredViewAsType(source, R.id.tv_rt_start, "field 'tvRtStar'", TextView.class);
        target.collectImg = Utils.findRequiredViewAsType(source, R.id.collectImg, "field 'collectImg'", ImageView.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", ImageView.class);
        // carBtn is bound to the id btn_add_chart, and llShoppingChart above to ll_shopping_chart.
        target.carBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_chart, "field 'carBtn'", Button.class);
        // The comment, coupon and card entries are containers, so their rows are added by the
        // activity rather than bound here.
        target.llCommentList = Utils.findRequiredViewAsType(source, R.id.ll_comment_list, "field 'llCommentList'", LinearLayout.class);
        target.llMoreComment = Utils.findRequiredViewAsType(source, R.id.ll_more_comment, "field 'llMoreComment'", LinearLayout.class);
        target.rlCommentTip = Utils.findRequiredViewAsType(source, R.id.rl_comment_tip, "field 'rlCommentTip'", RelativeLayout.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.llCouponList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'llCouponList'", LinearLayout.class);
        target.llCardList = Utils.findRequiredViewAsType(source, R.id.ll_card_list, "field 'llCardList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardDetailActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so even a binding that is still
        // held keeps nothing of the activity.
        this.target = null;

        // Every field set in the constructor is cleared here; a field added above needs a matching
        // line here too.
        target.btnBuy = null;
        target.llShoppingChart = null;
        target.collectBtn = null;
        target.banner = null;
        target.sceneName = null;
        target.userMoneyTxt = null;
        target.moneyTxt = null;
        target.marketTxt = null;
        target.freightTxt = null;
        target.salesTxt = null;
        target.typeTxt = null;
        target.tv_select = null;
        target.tv_comment_nums = null;
        target.rtStar = null;
        target.tvRtStar = null;
        target.collectImg = null;
        target.leftBtn = null;
        target.carBtn = null;
        target.llCommentList = null;
        target.llMoreComment = null;
        target.rlCommentTip = null;
        target.rlCoupon = null;
        target.llCouponList = null;
        target.llCardList = null;
    }
}
