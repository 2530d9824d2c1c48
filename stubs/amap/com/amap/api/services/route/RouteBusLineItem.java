// Stand-in for the AMap search SDK's ridden bus (or metro) line of a transit step.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem implements Serializable {
    private final String busLineId;
    private final String busLineName;
    private final String busLineType;
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final ArrayList<BusStationItem> passStations;
    private final float distance;
    private final float duration;

    RouteBusLineItem(String busLineId, String busLineName, String busLineType, BusStationItem departure,
                     BusStationItem arrival, List<BusStationItem> passStations, float distance, float duration) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.busLineType = busLineType;
        this.departureBusStation = departure;
        this.arrivalBusStation = arrival;
        this.passStations = new ArrayList<>(passStations);
        this.distance = distance;
        this.duration = duration;
    }

    public String getBusLineId() {
        return busLineId;
    }

    /** Name with its direction, "name(first station--last station)". */
    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    /** Stations between departure and arrival. */
    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public int getPassStationNum() {
        return passStations.size();
    }

    /** Metres ridden. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }
}
