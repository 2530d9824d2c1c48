// Stand-in for the AMap search SDK's cycling route result (only its type is used: the stand-in plans no rides).
package com.amap.api.services.route;

public class RideRouteResult {
    private RideRouteResult() {
    }
}
