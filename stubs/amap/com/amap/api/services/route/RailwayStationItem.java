// Stand-in for the AMap search SDK's railway stop.
package com.amap.api.services.route;

import java.io.Serializable;

public class RailwayStationItem implements Serializable {
    private String name;
    private String time;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
