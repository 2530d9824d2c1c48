/*
 * Supplies a RecyclerView with a fixed menu of eight entries, each an icon and a title resource.
 * The constructor keeps the click listener and fills the list once. onCreateViewHolder inflates
 * item_life_menu into a LifeMenuViewHolder, and onBindViewHolder sets the entry's icon and title
 * and wires a click that passes the bound position to the listener.
 */
package com.alronor.sanyawallet.ui.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class LifeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Built only by loadMenuItems from the constructor and never changed afterwards, so
	 * getItemCount always reports the eight entries added there.
	 */
	private List<MenuBean> menuItems;
	private OnMenuClickListener listener;

	public interface OnMenuClickListener {
		/**
		 * Receives the position bound to the clicked row, in the order of loadMenuItems, so 0 is
		 * the first entry.
		 */
		void onClick(int position);
	}

	public LifeMenuAdapter(OnMenuClickListener listener) {
		this.listener = listener;
		loadMenuItems();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_menu, parent, false);
		return new LifeMenuViewHolder(rootView);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		// The cast holds because onCreateViewHolder only ever returns LifeMenuViewHolder
		// instances.
		LifeMenuViewHolder itemHolder = (LifeMenuViewHolder) holder;

		itemHolder.icon.setImageResource(menuItems.get(position).icon);
		itemHolder.title.setText(menuItems.get(position).title);
		itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null listener is allowed, and clicks are then ignored.
				if (listener != null) {
					listener.onClick(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return menuItems.size();
	}

	private void loadMenuItems() {
		// List order is the display order and fixes which position a click reports.
		menuItems = new ArrayList<>();

		// add menu item
		menuItems.add(new MenuBean(R.drawable.icon_life_plane_ticket, R.string.home_item04));
		menuItems.add(new MenuBean(R.drawable.icon_life_train_ticket, R.string.home_item05));
		menuItems.add(new MenuBean(R.drawable.icon_life_bus_ticket, R.string.home_item06));
		menuItems.add(new MenuBean(R.drawable.icon_life_garage, R.string.life_service_garage));
		menuItems.add(new MenuBean(R.drawable.icon_life_car_search, R.string.txt_check_car));
		menuItems.add(new MenuBean(R.drawable.icon_life_driver_search, R.string.txt_check_driver));
		menuItems.add(new MenuBean(R.mipmap.icon_life_mall, R.string.mall));
		menuItems.add(new MenuBean(R.mipmap.icon_life_scenic, R.string.txt_life_scenic));
	}

	class LifeMenuViewHolder extends RecyclerView.ViewHolder{

		ImageView icon;
		TextView title;

		public LifeMenuViewHolder(@NonNull View itemView) {
			super(itemView);

			// Both views are looked up once per holder and reused on every rebind.
			icon = itemView.findViewById(R.id.icon);
			title = itemView.findViewById(R.id.title);
		}

	}

}
