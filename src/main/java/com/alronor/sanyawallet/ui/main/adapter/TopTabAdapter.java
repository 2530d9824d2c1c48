/*
 * Feeds a RecyclerView with four fixed tabs for the home screen's top row, each an icon and a
 * title resource. The constructor keeps the click listener and fills the list. onCreateViewHolder
 * inflates item_home_top_tab into a TopTabViewHolder whose icon and title are filled by
 * ButterKnife, and onBindViewHolder shows the entry and forwards clicks with the bound position.
 */
package com.alronor.sanyawallet.ui.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class TopTabAdapter extends RecyclerView.Adapter<TopTabAdapter.TopTabViewHolder> {

	private List<MenuBean> menuItems;
	private OnTabClickListener listener;

	public interface OnTabClickListener {
		/**
		 * Position follows the order in loadMenuItems, from 0 to 3.
		 */
		void onClick(int position);
	}

	public TopTabAdapter(OnTabClickListener listener) {
		this.listener = listener;
		loadMenuItems();
	}

	@NonNull
	@Override
	public TopTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top_tab, parent, false);
		return new TopTabViewHolder(rootView);
	}

	@Override
	public void onBindViewHolder(@NonNull TopTabViewHolder itemHolder, final int position) {
		itemHolder.icon.setImageResource(menuItems.get(position).icon);
		itemHolder.title.setText(menuItems.get(position).title);
		itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks are dropped when no listener was given.
				if (listener != null) {
					listener.onClick(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// The guard returns 0 for a null or empty list; since the constructor always adds four
		// entries, the count here is 4.
		if (menuItems == null || menuItems.isEmpty()) {
			return 0;
		}
		return menuItems.size();
	}

	private void loadMenuItems() {
		// HomeFragment's tab handler switches on these positions, so reordering the entries
		// changes which screen each tab opens.
		menuItems = new ArrayList<>();

		// add menu item
		menuItems.add(new MenuBean(R.drawable.icon_car_yards, R.string.qr_code_drive));
		menuItems.add(new MenuBean(R.drawable.icon_virtual_wallet, R.string.virtual_wallet));
		menuItems.add(new MenuBean(R.drawable.icon_life_service_traffic, R.string.life_service_traffic));
		menuItems.add(new MenuBean(R.drawable.icon_travel_planning, R.string.travel_plan));
	}

	static class TopTabViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.icon)
		ImageView icon;
		@BindView(R.id.title)
		TextView title;

		public TopTabViewHolder(@NonNull View itemView) {
			super(itemView);
			// Fills the @BindView fields from itemView; this must happen before onBindViewHolder
			// touches icon or title.
			ButterKnife.bind(this, itemView);
		}

	}

}
