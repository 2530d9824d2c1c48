/*
 * Shows a list of trips in a RecyclerView, one item_trip row per trip, with departure,
 * destination, order time, and state and car-level text produced by CallCarUtil. Rows are replaced
 * through setTrips or appended through addTrips, and both redraw the whole list and ignore null. A
 * tap on a row is passed to an optional OnTripClickListener, which the caller registers before or
 * after data arrives.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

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
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TripListResponse;
import com.alronor.sanyawallet.ui.callCar.CallCarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTripAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so getItemCount is 0 before data arrives. Lists passed in are kept by
     * reference, and addTrips appends into them, so they must be mutable.
     */
    private List<TripListResponse.Trip> trips = new ArrayList<>();
    /**
     * May be null; row taps are then ignored.
     */
    private OnTripClickListener listener;

    public MyTripAdapter(Context context) {
        this.context = context;
    }

    /**
     * This constructor takes the list first and the context second, unlike the other adapters
     * here.
     */
    public MyTripAdapter(List<TripListResponse.Trip> trips, Context context) {
        this.trips = trips;
        this.context = context;
    }

    public void setTrips(List<TripListResponse.Trip> trips) {
        if (trips != null) {
            this.trips = trips;
            notifyDataSetChanged();
        }
    }

    public void addTrips(List<TripListResponse.Trip> trips) {
        if (trips != null) {
            this.trips.addAll(trips);
            notifyDataSetChanged();
        }
    }

    public void setOnTripClickListener(OnTripClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trip, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TripListResponse.Trip trip = trips.get(position);
        holder.tvStartPlace.setText(trip.getDep());
        holder.tvDestination.setText(trip.getDes());
        holder.tvTime.setText(trip.getOrderTime());
        // State and vehicle level are raw values turned into display text by CallCarUtil, so new
        // codes must be handled there.
        holder.tvStatus.setText(CallCarUtil.getStateText(trip.getState()));
        holder.tvCarType.setText(CallCarUtil.getCarTypeText(trip.getVechileLevel()));

        // The listener is replaced on every bind, so it reports the trip bound last to this
        // holder. It reads the listener field at tap time, so a listener set later still receives
        // clicks on rows already shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTripClick(trip);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    /**
     * Static holder whose package-private fields are assigned by ButterKnife.bind through the
     * generated ViewBinding class.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_time)
        RelativeLayout rlTime;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.tv_start_place)
        TextView tvStartPlace;
        @BindView(R.id.rl_departure)
        RelativeLayout rlDeparture;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.tv_destination)
        TextView tvDestination;
        @BindView(R.id.rl_destination)
        RelativeLayout rlDestination;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The caller supplies this callback to react to a tapped trip, for example by opening its
     * detail screen.
     */
    public interface OnTripClickListener {
        void onTripClick(TripListResponse.Trip trip);
    }
}
