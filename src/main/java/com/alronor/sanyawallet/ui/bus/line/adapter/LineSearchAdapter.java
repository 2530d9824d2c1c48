/*
 * Lists saved bus lines with one extra footer row for clearing them all. Each line row shows its
 * name and terminus and opens the line's detail on tap. In edit mode a long press asks before
 * removing that line. Both the clear path and the remove path change the persistent store and the
 * in-memory list together, refresh the whole list, and post a lines-updated event.
 */
package com.alronor.sanyawallet.ui.bus.line.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.ClearViewHolder;
import com.alronor.sanyawallet.storage.BusLineStore;
import com.alronor.sanyawallet.ui.bus.main.fragment.RealTimeFragment;
import com.alronor.sanyawallet.util.AppNavigator;

import io.swagger.client.model.BusLineModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LineSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Activity context;
	List<BusLineModel> lines;
	boolean editMode;
	String directionLabel;

	public LineSearchAdapter(Activity context, List<BusLineModel> lines) {
		this.context = context;
		this.lines = lines;

		this.directionLabel = context.getString(R.string.direction);
	}

	@Override
	public int getItemViewType(int position) {
		// The extra last row is the "clear history" footer
		if (position == lines.size()) {
			// The footer sits at index lines.size(); with three lines, positions 0 to 2 are lines
			// and position 3 gets this type.
			return 10003;
		}

		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType != 10003) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_line_search, parent, false);
			return new ViewHolder(view);

		} else {
			return new ClearViewHolder(parent);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ClearViewHolder) {
			((ClearViewHolder) holder).bindClearAction(lines.size(), editMode, new ClearViewHolder.OnConfirmListener() {
				@Override
				public void onConfirm() {
					// Clears the store before the in-memory list, so both stay empty together
					// before the list refreshes.
					new BusLineStore().clear();
					lines.clear();
					notifyDataSetChanged();

					EventBus.getDefault().post(new RealTimeFragment.LinesUpdatedEvent());
				}
			});

		} else {

			ViewHolder viewHolder = (ViewHolder) holder;
			final BusLineModel line = lines.get(position);
			viewHolder.lineTxt.setText(line.getLinename());
			// The label prefix was read once in the constructor, so it is not fetched again for
			// each row.
			viewHolder.directionTxt.setText(directionLabel + line.getTerminusname());

			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new AppNavigator().openLineDetail(context, line.getLineid().intValue(), line.getIsup().intValue());
				}
			});


			if (editMode) {
				viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						ChoiceDialog.show(context, context.getString(R.string.is_delete), new ChoiceDialog.PayWayDialogListener() {
							@Override
							public void onConfirm() {
								new BusLineStore().remove(line.getLineid().intValue(), line.getIsup().intValue());
								// notifyDataSetChanged rebinds every row, so each row's captured
								// position is renewed after a removal.
								lines.remove(position);
								notifyDataSetChanged();

								EventBus.getDefault().post(new RealTimeFragment.LinesUpdatedEvent());
							}

							@Override
							public void onCancel() {

							}
						});
						return true;
					}
				});
			} else {
				// Cleared outside edit mode because a recycled row may still hold a long-press
				// handler from an earlier edit-mode bind.
				viewHolder.itemView.setOnLongClickListener(null);
			}
		}
	}

	@Override
	public int getItemCount() {
		// One more than the line count for the footer, so an empty list still has count 1.
		return lines.size() + 1;
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		// Does not refresh the list; rows pick up the new mode only when they are next bound.
		this.editMode = editMode;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.lineTxt)
		TextView lineTxt;
		@BindView(R.id.directionTxt)
		TextView directionTxt;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
