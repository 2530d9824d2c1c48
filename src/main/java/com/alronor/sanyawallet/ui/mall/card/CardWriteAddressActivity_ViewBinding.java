/*
 * Connects the ten view fields of CardWriteAddressActivity to their layout views by resource id
 * and clears them again on unbind. ButterKnife.bind in the activity's onCreate relies on the
 * one-argument constructor.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CardWriteAddressActivity_ViewBinding implements Unbinder {
	private CardWriteAddressActivity target;

	/**
	 * Uses the window's decor view as the root for every lookup.
	 */
	@UiThread
	public CardWriteAddressActivity_ViewBinding(CardWriteAddressActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CardWriteAddressActivity_ViewBinding(CardWriteAddressActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if a view is missing or has a different type; the quoted
		// name is used in that error message.
		target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
		target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
		target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
		target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
		target.tvGoodsNums = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNums'", TextView.class);
		target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
		target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
		target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_price, "field 'tvShippingPrice'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CardWriteAddressActivity target = this.target;
		// A second unbind finds target already null and throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Drops the reference first, so the binding no longer holds the activity.
		this.target = null;

		target.btnPayNow = null;
		target.llAddress = null;
		target.tvTotalMoney = null;
		target.tvTotal = null;
		target.tvGoodsNums = null;
		target.tvAddressName = null;
		target.tvAddressPhone = null;
		target.tvAddressInfo = null;
		target.recyclerView = null;
		target.tvShippingPrice = null;
	}
}
