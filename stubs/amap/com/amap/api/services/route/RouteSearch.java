// Stand-in for the AMap route planner: walk and drive legs computed from the two points (straight line, assumed speeds); transit from the stand-in server's bus lines (GET /amap/busline). Answers on the main looper.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.stub.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int BUS_DEFAULT = 0;
    public static final int BUS_SAVE_MONEY = 1;
    public static final int BUS_LEASE_CHANGE = 2;
    public static final int BUS_LEASE_WALK = 3;
    public static final int BUS_COMFORTABLE = 4;
    public static final int BUS_NO_SUBWAY = 5;
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int WALK_DEFAULT = 0;

    /** Assumed speeds in metres per second. */
    static final double WALK_SPEED = 1.2;
    static final double DRIVE_SPEED = 30 / 3.6;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getNightFlag() {
            return nightFlag;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Direct transit plans from the city's bus lines; the lines come from the stand-in server. */
    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        final OnRouteSearchListener l = listener;
        StubServer.async(new StubServer.Work<BusRouteResult>() {
            @Override
            public BusRouteResult run() throws StubServer.Failure {
                FromAndTo ft = query == null ? null : query.getFromAndTo();
                if (ft == null || ft.getFrom() == null || ft.getTo() == null) {
                    throw new StubServer.Failure(StubServer.CODE_INVALID_PARAMETER, "missing start or end");
                }
                List<BusPath> paths = BusPlanner.plan(ft.getFrom(), ft.getTo(), query.getMode(), query.getCity());
                return new BusRouteResult(ft.getFrom(), ft.getTo(), paths);
            }
        }, new StubServer.Done<BusRouteResult>() {
            @Override
            public void done(BusRouteResult result, int code) {
                if (l != null) {
                    l.onBusRouteSearched(result, code);
                }
            }
        });
    }

    /** One straight step from start to end at 30 km/h. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        FromAndTo ft = query == null ? null : query.getFromAndTo();
        DriveRouteResult result = null;
        int code = StubServer.CODE_INVALID_PARAMETER;
        if (ft != null && ft.getFrom() != null && ft.getTo() != null) {
            float d = (float) distance(ft.getFrom(), ft.getTo());
            long t = Math.round(d / DRIVE_SPEED);
            DriveStep step = new DriveStep("行驶" + Math.round(d) + "米到达终点", d, t, Arrays.asList(ft.getFrom(), ft.getTo()));
            result = new DriveRouteResult(ft.getFrom(), ft.getTo(), Collections.singletonList(new DrivePath(d, t, Collections.singletonList(step))));
            code = StubServer.CODE_SUCCESS;
        }
        StubServer.post(result, code, new StubServer.Done<DriveRouteResult>() {
            @Override
            public void done(DriveRouteResult r, int c) {
                if (l != null) {
                    l.onDriveRouteSearched(r, c);
                }
            }
        });
    }

    /** One straight step from start to end at 1.2 m/s. */
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final OnRouteSearchListener l = listener;
        FromAndTo ft = query == null ? null : query.getFromAndTo();
        WalkRouteResult result = null;
        int code = StubServer.CODE_INVALID_PARAMETER;
        if (ft != null && ft.getFrom() != null && ft.getTo() != null) {
            WalkPath path = walk(ft.getFrom(), ft.getTo(), "终点");
            result = new WalkRouteResult(ft.getFrom(), ft.getTo(), Collections.singletonList(path));
            code = StubServer.CODE_SUCCESS;
        }
        StubServer.post(result, code, new StubServer.Done<WalkRouteResult>() {
            @Override
            public void done(WalkRouteResult r, int c) {
                if (l != null) {
                    l.onWalkRouteSearched(r, c);
                }
            }
        });
    }

    static double distance(LatLonPoint a, LatLonPoint b) {
        return StubServer.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to, String toName) {
        float d = (float) distance(from, to);
        long t = Math.round(d / WALK_SPEED);
        List<WalkStep> steps = new ArrayList<>();
        steps.add(new WalkStep("步行" + Math.round(d) + "米到达" + toName, d, t, Arrays.asList(from, to)));
        return new RouteBusWalkItem(from, to, d, t, steps);
    }
}
