/*
 * Shows one row per bus line with its name, price, start and terminus stops, and first and last
 * times; tapping a row opens that line's detail. Every bind and count reads the list given at
 * construction directly. The owner must therefore change that list in place and then notify.
 */
package com.alronor.sanyawallet.ui.bus.site.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.AppNavigator;

import io.swagger.client.model.BusLineModel;

import java.util.List;

public class SiteDetailAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, so it is the same object the owning activity refills.
     */
    List<BusLineModel> lines;
    Activity activity;

    public SiteDetailAdapter(Activity activity, List<BusLineModel> lines) {
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView can add the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_real_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final BusLineModel line = lines.get(position);
        viewHolder.lineTxt.setText(line.getLinename());
        viewHolder.priceTxt.setText(line.getPrice());
        viewHolder.startSiteTxt.setText(line.getStartname());
        viewHolder.endSiteTxt.setText(line.getTerminusname());

        // start_time and end_time are format patterns; String.format fills them with the line's
        // first and last values.
        viewHolder.startTimeTxt.setText(String.format(activity.getString(R.string.start_time), line.getThefirst()));
        viewHolder.endTimeTxt.setText(String.format(activity.getString(R.string.end_time), line.getTheend()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both lineid and isup from the line bound to this row to openLineDetail.
                new AppNavigator().openLineDetail(activity, line.getLineid(), line.getIsup());
            }
        });
    }

    @Override
    public int getItemCount() {
        // There are no extra rows, so the count equals the number of lines.
        return lines.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lineTxt)
        TextView lineTxt;
        @BindView(R.id.priceTxt)
        TextView priceTxt;
        @BindView(R.id.startSiteTxt)
        TextView startSiteTxt;
        @BindView(R.id.startTimeTxt)
        TextView startTimeTxt;
        @BindView(R.id.endSiteTxt)
        TextView endSiteTxt;
        @BindView(R.id.endTimeTxt)
        TextView endTimeTxt;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the six annotated fields from itemView; this must run before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
