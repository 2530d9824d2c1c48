package com.belvabex.zq.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.mpweex.R;
import com.belvabex.zq.model.PositionResult;

import java.util.List;

/**
 * Rows of points of interest (name and address); a tap hands the point to onPoiClickListener.
 */
public class PoisAdapter extends RecyclerView.Adapter<PoisAdapter.PoiHolder> {

    public interface OnPoiClickListener {
        void onPoiClick(PositionResult.Pois pois);
    }

    public List<PositionResult.Pois> poisList;
    public OnPoiClickListener onPoiClickListener;

    @NonNull
    @Override
    public PoiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mpweex_item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PoiHolder holder, int position) {
        final PositionResult.Pois pois = poisList.get(position);
        holder.name.setText(pois.getName());
        holder.address.setText(pois.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPoiClickListener != null) {
                    onPoiClickListener.onPoiClick(pois);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return poisList == null ? 0 : poisList.size();
    }

    static final class PoiHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        PoiHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.mpweexPoiName);
            address = itemView.findViewById(R.id.mpweexPoiAddress);
        }
    }
}
