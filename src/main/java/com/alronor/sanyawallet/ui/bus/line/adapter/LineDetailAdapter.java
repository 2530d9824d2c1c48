/*
 * Shows the stations of one bus line as a list, marking the first, last and selected stations, and
 * shows a bus number under any station where a bus is. Each row binds its station's name and a
 * marker, then scans the bus position list for the first bus whose station id matches; tapping
 * that bus opens its photo. Tapping a station's marker or name records it as selected and tells
 * the listener, but the list is not redrawn here, so the caller must refresh the rows. The
 * vertical flag picks the row layout and arrow, so set it before rows are created.
 */
package com.alronor.sanyawallet.ui.bus.line.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.log.AppLogger;
import com.lms.support.util.StringUtils;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.widget.IconTextView;
import com.alronor.sanyawallet.widget.PhotoViewDialog;

import io.swagger.client.model.BusGpsModel;
import io.swagger.client.model.BusStationModel;

import java.util.List;

public class LineDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Activity context;
	List<BusStationModel> stations;
	List<BusGpsModel> gpsModels;
	/**
	 * Taken once at construction, so it does not follow later changes to gpsModels.
	 */
	int gpsCount;

	BusStationModel selectedStation;
	OnStationSelectListener stationListener;

	boolean vertical = false;
	/**
	 * Becomes true on any station tap and returns to false only through setStationSelected.
	 */
	boolean stationSelected = false;

	public LineDetailAdapter(Activity context, List<BusStationModel> stations, List<BusGpsModel> gpsModels) {
		this.context = context;
		this.stations = stations;
		this.gpsModels = gpsModels;
		this.gpsCount = gpsModels.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (vertical) {
			view = LayoutInflater.from(context).inflate(R.layout.item_line_detail_vertical, parent, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_line_detail, parent, false);
		}

		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		BusStationModel station = stations.get(position);

		// The first test matches the same object or two null ids, and the second compares by
		// value. This branch comes first, so a selected first or last station shows the arrow
		// instead of its start or end label.
		if (selectedStation != null && (station.getStationid() == selectedStation.getStationid()
				|| station.getStationid() != null && station.getStationid().equals(selectedStation.getStationid()))) {
			if (vertical) {
				viewHolder.tipTxt.setText(R.string.icon_xiajiantou);
			} else {
				viewHolder.tipTxt.setText(R.string.icon_youjiantou);
			}

			viewHolder.tipTxt.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.tipTxt.setBackgroundResource(R.drawable.shape_line_oval_green);

		} else if (position == 0) {
			viewHolder.tipTxt.setText("始");
			viewHolder.tipTxt.setBackgroundResource(R.drawable.shape_line_oval);
			viewHolder.tipTxt.setTextColor(context.getResources().getColor(R.color.textDefualt));

		} else if (position == stations.size() - 1) {
			viewHolder.tipTxt.setText("末");
			viewHolder.tipTxt.setBackgroundResource(R.drawable.shape_line_oval);
			viewHolder.tipTxt.setTextColor(context.getResources().getColor(R.color.textDefualt));

		} else {
			viewHolder.tipTxt.setBackgroundResource(R.drawable.shape_line_oval);
			// Middle stations show a 1-based number; position 2 shows "3".
			viewHolder.tipTxt.setText(String.valueOf(position + 1));
			viewHolder.tipTxt.setTextColor(context.getResources().getColor(R.color.textDefualt));

		}

		// Rows are recycled, so the listeners are set again on every bind to capture this row's
		// station.
		viewHolder.tipTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedStation = station;
				stationSelected = true;

				if (stationListener != null) {
					stationListener.onStationSelected();
				}
			}
		});

		viewHolder.siteTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedStation = station;
				stationSelected = true;

				if (stationListener != null) {
					stationListener.onStationSelected();
				}
			}
		});

		viewHolder.siteTxt.setText(station.getStationname());
		// Hidden first because a recycled row may still show a previous station's bus; INVISIBLE
		// keeps the row's space.
		viewHolder.carLinear.setVisibility(View.INVISIBLE);

		// Show the first bus currently at this station, if any
		for (BusGpsModel gpsModel : gpsModels) {
			AppLogger.getInstance().d("id:" + station.getStationid() + ",busGpsModel id:" + gpsModel.getStationid());
			if (gpsModel.getStationid().equals(station.getStationid())) {
				AppLogger.getInstance().d("equal");
				viewHolder.carLinear.setVisibility(View.VISIBLE);
				viewHolder.carLinear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The photo opens only when an image key exists.
						if (!StringUtils.isEmpty(gpsModel.getBusimg())) {
							new PhotoViewDialog().show(context, OssManager.getInstance().getUrl(gpsModel.getBusimg()));

						}
					}
				});
				viewHolder.carNumTxt.setText(gpsModel.getBusno());
				// Stops at the first match, so when several buses are at one station only the
				// earliest in gpsModels is shown.
				break;
			}
		}


	}

	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public boolean isStationSelected() {
		return stationSelected;
	}

	public void setStationSelected(boolean stationSelected) {
		this.stationSelected = stationSelected;
	}

	@Override
	public int getItemCount() {
		return stations.size();
	}

	public interface OnStationSelectListener {
		void onStationSelected();
	}

	public BusStationModel getSelectedStation() {
		return selectedStation;
	}

	public void setSelectedStation(BusStationModel selectedStation) {
		this.selectedStation = selectedStation;
	}

	public void setStationListener(OnStationSelectListener stationListener) {
		this.stationListener = stationListener;
	}

	/**
	 * The row fields are filled by the generated binding when the constructor calls
	 * ButterKnife.bind.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.carNumTxt)
		TextView carNumTxt;
		@BindView(R.id.carLinear)
		LinearLayout carLinear;
		@BindView(R.id.line1View)
		View line1View;
		@BindView(R.id.tipTxt)
		IconTextView tipTxt;
		@BindView(R.id.line2View)
		View line2View;
		@BindView(R.id.siteTxt)
		TextView siteTxt;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
