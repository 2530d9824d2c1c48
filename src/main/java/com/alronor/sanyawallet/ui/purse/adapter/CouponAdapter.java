/*
 * Feeds a RecyclerView with coupon rows from a raw list, and shows a single placeholder row when
 * the list is empty. For an empty list getItemCount reports one item and getItemViewType returns
 * the placeholder type 10004. onCreateViewHolder then branches on that type, and onBindViewHolder
 * branches on the holder class. Rows for real coupons are inflated from item_coupon and bound
 * through ButterKnife. The private helpers turn a type code into label text and test an end time
 * against the date passed in at construction.
 */
package com.alronor.sanyawallet.ui.purse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.EmptyViewHolder;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter{
	private Context context;
	private List coupons;
	/**
	 * This is the reference time for isExpired; it is fixed when the adapter is built and does not
	 * advance while the list is shown.
	 */
	private Date now;
	private String currencySymbol;

	public CouponAdapter(Context context,List coupons,Date now){
		this.context = context;
		this.coupons = coupons;
		this.now= now;
		this.currencySymbol = String.valueOf('\u00a5');
	}

	@Override
	public int getItemViewType(int position) {
		if(coupons.size() == 0){
			// view type of the empty placeholder
			return 10004;
		}
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


		// This number must match the one returned by getItemViewType; every other view type gets a
		// coupon row.
		if(viewType == 10004){
			return new EmptyViewHolder(parent);
		}

		View v = LayoutInflater.from(context).inflate(R.layout.item_coupon,parent,false);

		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof EmptyViewHolder) {
			EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
			// The empty type is set before bindData, and null is passed because there is no coupon
			// to show.
			emptyViewHolder.setType(EmptyViewHolder.EmptyType.COUPON);
			emptyViewHolder.bindData(null);
		}else if (holder instanceof ViewHolder) {
			ViewHolder viewHolder = (ViewHolder) holder;
		}
	}

	/**
	 * Codes 1, 2 and 3 map to the recharge, share and register labels; any other code, including 0
	 * or a negative value, falls back to the activity label.
	 */
	private String getTypeText(int type){
		switch (type){
			case 1:
				return context.getString(R.string.mine_wallet_coupon_recharge);
			case 2:
				return context.getString(R.string.mine_wallet_coupon_share);
			case 3:
				return context.getString(R.string.mine_wallet_coupon_regist);
			default:
				return context.getString(R.string.mine_wallet_coupon_activity);
		}
	}

	private boolean isExpired(String endat){
		Date endDate = parseDate(endat);
		// now.before is true only for an end time strictly later than now, so an end time equal to
		// now counts as expired.
		return !now.before(endDate);
	}

	private Date parseDate(String dateString){
		Date date = null;
		// A new formatter is made on every call. Text must look like yyyy-MM-dd HH:mm:ss and is
		// read in the default time zone; on a ParseException the trace is printed and null is
		// returned.
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}


	@Override
	public int getItemCount() {
		// An empty list still reports one item so that the placeholder row appears.
		if(coupons.size() == 0)return 1;//has empty item
		return coupons.size();
	}


	static class ViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.item_coupon_value_layout)
		RelativeLayout bgLayout;
		@BindView(R.id.item_coupon_value_txt)
		TextView valueTxt;
		@BindView(R.id.item_coupon_type_text)
		TextView typeTxt;
		@BindView(R.id.item_coupon_date_text)
		TextView dateTxt;
		@BindView(R.id.item_coupon_state_img)
		ImageView stateImg;
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
