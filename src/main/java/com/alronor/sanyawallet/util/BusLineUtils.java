package com.alronor.sanyawallet.util;

import android.widget.EditText;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

/**
 * Text and coordinate helpers for bus routes and map screens.
 */
public class BusLineUtils {

    /** The lines of a transit plan, e.g. "1路 > 地铁2号线"; walking-only plans give "步行". */
    public static String getBusLineTitle(BusPath path) {
        StringBuilder title = new StringBuilder();
        for (BusStep step : path.getSteps()) {
            String name = null;
            if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                StringBuilder lines = new StringBuilder();
                for (RouteBusLineItem line : step.getBusLines()) {
                    if (line == null) {
                        continue;
                    }
                    if (lines.length() > 0) {
                        lines.append("/");
                    }
                    lines.append(formatBusLineName(line.getBusLineName()));
                }
                name = lines.toString();
            } else if (step.getRailway() != null) {
                name = step.getRailway().getName();
            }
            if (name == null || name.length() == 0) {
                continue;
            }
            if (title.length() > 0) {
                title.append(" > ");
            }
            title.append(name);
        }
        return title.length() == 0 ? "步行" : title.toString();
    }

    /** Stops ridden and metres walked, e.g. "12站 · 步行800米". */
    public static String getBusLineDescription(BusPath path) {
        int stations = 0;
        int walk = 0;
        for (BusStep step : path.getSteps()) {
            if (step.getBusLines() != null && step.getBusLines().size() > 0 && step.getBusLines().get(0) != null) {
                stations += step.getBusLines().get(0).getPassStationNum() + 1;
            }
            if (step.getWalk() != null) {
                walk += (int) step.getWalk().getDistance();
            }
        }
        return stations + "站 · 步行" + formatDistance(walk);
    }

    /** "1路(火车站--机场)" gives "1路". */
    public static String formatBusLineName(String busLineName) {
        if (busLineName == null) {
            return "";
        }
        int bracket = busLineName.indexOf('(');
        return bracket > 0 ? busLineName.substring(0, bracket) : busLineName;
    }

    /** Seconds as Chinese text, e.g. "1小时5分". */
    public static String formatDuration(int seconds) {
        String text = TextFormatter.formatSecondsChinese(seconds);
        return text == null ? "1分" : text;
    }

    /** Metres as "800m" or "1.2km". */
    public static String formatDistance(int meters) {
        return TextFormatter.formatDistance(meters);
    }

    /** Straight-line distance in metres. */
    public static float getDistance(double lat1, double lon1, double lat2, double lon2) {
        return AMapUtils.calculateLineDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** The trimmed text of an input box. */
    public static String getInputText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
