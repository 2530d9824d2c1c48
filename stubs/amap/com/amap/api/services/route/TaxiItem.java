// Stand-in for the AMap search SDK's taxi leg (the stand-in planner plans none).
package com.amap.api.services.route;

import java.io.Serializable;

public class TaxiItem implements Serializable {
    private float distance;

    public float getDistance() {
        return distance;
    }
}
