package com.alronor.sanyawallet.ui.callCar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Search hits for a place (title and address); a tap hands the row's Destination to the listener.
 */
public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Destination> data = new ArrayList<>();
    private OnItemClickListener listener;

    public DestinationAdapter(Context context) {
        this.context = context;
    }

    /** A null list clears the rows. */
    public void setData(ArrayList<Destination> data) {
        this.data = data == null ? new ArrayList<Destination>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Destination item = data.get(position);
        holder.title.setText(item.getTitle());
        holder.details.setText(item.getDetails());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView details;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            details = view.findViewById(android.R.id.text2);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Destination item, int position);
    }

    /**
     * A place picked as departure or destination: coordinates (GCJ-02 as shown on the map), name,
     * address and its province, city and county. text is the label shown in the ride form.
     */
    public static class Destination implements Serializable {
        private double lat;
        private double lon;
        private String title;
        private String details;
        private String province;
        private String city;
        private String county;
        private String text;

        public Destination() {
        }

        public Destination(double lat, double lon, String title, String details, String province, String city, String county) {
            this.lat = lat;
            this.lon = lon;
            this.title = title;
            this.details = details;
            this.province = province;
            this.city = city;
            this.county = county;
            this.text = title;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
