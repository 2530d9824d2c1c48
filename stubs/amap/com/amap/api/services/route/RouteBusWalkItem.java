// Stand-in for the AMap search SDK's walk leg of a transit step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteBusWalkItem extends WalkPath {
    private final LatLonPoint origin;
    private final LatLonPoint destination;

    RouteBusWalkItem(LatLonPoint origin, LatLonPoint destination, float distance, long duration, List<WalkStep> steps) {
        super(distance, duration, steps);
        this.origin = origin;
        this.destination = destination;
    }

    public LatLonPoint getOrigin() {
        return origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }
}
