// Stand-in for the AMap search SDK's walking step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalkStep implements Serializable {
    private final String instruction;
    private final float distance;
    private final float duration;
    private final ArrayList<LatLonPoint> polyline;

    WalkStep(String instruction, float distance, float duration, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.distance = distance;
        this.duration = duration;
        this.polyline = new ArrayList<>(polyline);
    }

    public String getInstruction() {
        return instruction;
    }

    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
