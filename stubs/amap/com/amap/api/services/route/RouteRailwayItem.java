// Stand-in for the AMap search SDK's railway leg (the stand-in planner plans none; the type serves the code's railway rows).
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteRailwayItem implements Serializable {
    private String name;
    private RailwayStationItem departurestop;
    private RailwayStationItem arrivalstop;
    private final ArrayList<RailwayStationItem> viastops = new ArrayList<>();

    public String getName() {
        return name;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }

    public List<RailwayStationItem> getViastops() {
        return viastops;
    }
}
