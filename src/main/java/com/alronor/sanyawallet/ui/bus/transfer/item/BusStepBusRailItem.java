/*
 * Shows one transit leg of a route, either a bus ride or a rail ride. Its header names the line
 * and the stop count, and its body lists the stops. bindItem picks the branch from the item's
 * position code, fills the header and installs a click listener that opens or closes the stop
 * list. It then clicks once, so each newly bound row starts expanded. The expanded flag and the
 * expandLinear contents are reset on every bind because the holder is reused for other items.
 */
package com.alronor.sanyawallet.ui.bus.transfer.item;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.CommonViewHolder;
import com.alronor.sanyawallet.ui.bus.transfer.BusStepItem;
import com.alronor.sanyawallet.util.BusLineUtils;
import com.alronor.sanyawallet.widget.IconTextView;

public class BusStepBusRailItem extends CommonViewHolder<BusStepItem> {

    @BindView(R.id.stepTxt)
    TextView stepTxt;
    @BindView(R.id.numberTxt)
    TextView numberTxt;
    @BindView(R.id.arrowTxt)
    IconTextView arrowTxt;
    @BindView(R.id.expandLinear)
    LinearLayout expandLinear;

    /**
     * Whether the stop list is shown; only the current click listener reads and flips it.
     */
    boolean expanded = false;

    public BusStepBusRailItem(ViewGroup parent) {
        super(parent.getContext(), parent, R.layout.item_busstep_bus_rail);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(BusStepItem data) {
        final BusStep busStep = data.getBusStep();
        // Reset before callOnClick so the first click always expands, whatever state a reused
        // holder was left in.
        expanded = false;
        expandLinear.removeAllViews();
        // 104：公交，105：地铁/火车
        if (data.getPosition() == 104 && busStep.getBusLines().size() > 0) {
            // The first line's full name supplies the direction text below.
            String busLineName = busStep.getBusLines().get(0).getBusLineName();
            StringBuffer stepBuffer = new StringBuffer();
            if (busStep.getBusLines().size() > 0) {
                StringBuilder lineBuilder = new StringBuilder();
                // Joins the names of all alternative lines with a slash, skipping null entries. If
                // they format to A and B, the builder holds "A/B/", and the substring drops the
                // trailing slash to leave "A/B".
                for (RouteBusLineItem busLineItem : busStep.getBusLines()) {
                    if(busLineItem == null){
                        continue;
                    }
                    lineBuilder.append((BusLineUtils.formatBusLineName(busLineItem.getBusLineName())));
                    lineBuilder.append("/");
                }
                stepBuffer.append(lineBuilder.substring(0,lineBuilder.length()-1));

            } else {
                stepBuffer.append(busLineName.substring(0, busLineName.indexOf('(')));
            }
            stepBuffer.append("（往");
            AppLogger.getInstance().debug(busLineName +(busLineName.lastIndexOf("--")+2)+","+busLineName.lastIndexOf(')'));
            // Takes the text between the last "--" and the last ')' as the direction. For
            // "1路(X--Y)" the indexes are 4+2=6 and 7, which gives "Y", so the header ends
            // "（往Y方向）".
            stepBuffer.append(busLineName.substring(busLineName.lastIndexOf("--") + 2, busLineName.lastIndexOf(')')));
            stepBuffer.append("方向）");
            stepTxt.setText(stepBuffer.toString());
            // Stop count is passed stations plus one, added before the string join: 5 passed gives
            // "6站".
            numberTxt.setText(busStep.getBusLines().get(0).getPassStationNum()+1 + "站\t");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!expanded) {
                        expanded = true;
                        arrowTxt.setText(R.string.icon_shangjiantou);
                        // Departure and arrival stops are bold, with the passed stations between
                        // them in order.
                        addStationView(busStep.getBusLine().getDepartureBusStation(), true);
                        for (BusStationItem station : busStep.getBusLine().getPassStations()) {
                            addStationView(station, false);
                        }
                        addStationView(busStep.getBusLine().getArrivalBusStation(), true);
                    } else {
                        expanded = false;
                        arrowTxt.setText(R.string.icon_xiajiantou);
                        // Collapsing removes the stop rows; the next expand inflates them again.
                        expandLinear.removeAllViews();
                    }
                }
            });

            // Runs the listener once so the row opens expanded.
            itemView.callOnClick();
        } else if (data.getPosition() == 105 && busStep.getRailway() != null) {
            stepTxt.setText(busStep.getRailway().getName());
            // Same count rule as for buses: via stops plus one.
            numberTxt.setText(busStep.getRailway().getViastops().size() + 1 + "站\t");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!expanded) {
                        expanded = true;
                        arrowTxt.setText(R.string.icon_shangjiantou);
                        addStationView(busStep.getRailway().getDeparturestop(), true);
                        for (RailwayStationItem station : busStep.getRailway().getViastops()) {

                            addStationView(station, false);
                        }
                        addStationView(busStep.getRailway().getArrivalstop(), true);
                    } else {
                        expanded = false;
                        arrowTxt.setText(R.string.icon_xiajiantou);
                        expandLinear.removeAllViews();
                    }
                }
            });
            itemView.callOnClick();
        }
    }

    /**
     * Inflated without a parent and then added, so each call appends one row to expandLinear.
     */
    private void addStationView(BusStationItem busStationItem, boolean bold) {
        LinearLayout stationView = (LinearLayout) View.inflate(getContext(), R.layout.item_bus_segment_ex, null);
        TextView nameTxt = stationView.findViewById(R.id.stationTxt);
        if (bold) {
            nameTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            nameTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        nameTxt.setText(busStationItem.getBusStationName());
        expandLinear.addView(stationView);
    }

    private void addStationView(RailwayStationItem railwayStationItem, boolean bold) {
        LinearLayout stationView = (LinearLayout) View.inflate(getContext(), R.layout.item_bus_segment_ex, null);
        TextView nameTxt = stationView.findViewById(R.id.stationTxt);
        if (bold) {
            nameTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            nameTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Rail stops also show their time after the name, formatted by formatTime.
        nameTxt.setText(railwayStationItem.getName() + " " + formatTime(railwayStationItem.getTime()));
        expandLinear.addView(stationView);
    }

    /**
     * Inserts a colon after the first two characters, e.g. "0830" becomes "08:30". A string
     * shorter than two characters throws from substring.
     */
    public static String formatTime(String time) {
        return time.substring(0, 2) + ":" + time.substring(2, time.length());
    }
}
