// Stand-in planner (not part of the AMap SDK): direct bus/metro plans from the stand-in server's lines.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.stub.StubJson;
import com.amap.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BusPlanner {
    /** Farthest walk to or from a station, in metres. */
    static final double MAX_WALK = 1500;
    static final double BUS_SPEED = 20 / 3.6;
    static final double METRO_SPEED = 35 / 3.6;
    static final int MAX_PATHS = 10;

    private BusPlanner() {
    }

    private static final class Line {
        String id;
        String name;
        String type;
        float price;
        List<BusStationItem> stations = new ArrayList<>();
    }

    private static final class Plan {
        BusPath path;
        double cost;
    }

    /**
     * GET /amap/busline?keywords=&city= (empty keywords: all of the city's lines). Each line is
     * ridden in both directions. Per line and direction the best board/alight pair (stations in
     * order, each walk at most 1.5 km, walking less than the whole way) makes one plan: walk,
     * ride, walk. Plans are ordered by least walking for BUS_LEASE_WALK and by duration otherwise;
     * BUS_NO_SUBWAY leaves out lines whose type names a metro (地铁).
     */
    static List<BusPath> plan(LatLonPoint from, LatLonPoint to, int mode, String city) throws StubServer.Failure {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keywords", "");
        params.put("city", city == null ? "" : city);
        List<Line> lines = parse(StubServer.get("/amap/busline", params));
        double direct = RouteSearch.distance(from, to);
        List<Plan> plans = new ArrayList<>();
        for (Line line : lines) {
            boolean metro = line.type.contains("地铁");
            if (mode == RouteSearch.BUS_NO_SUBWAY && metro) {
                continue;
            }
            for (int dir = 0; dir < 2; dir++) {
                List<BusStationItem> st = new ArrayList<>(line.stations);
                if (dir == 1) {
                    Collections.reverse(st);
                }
                Plan best = null;
                for (int i = 0; i < st.size(); i++) {
                    double w1 = RouteSearch.distance(from, st.get(i).getLatLonPoint());
                    if (w1 > MAX_WALK) {
                        continue;
                    }
                    double ride = 0;
                    for (int j = i + 1; j < st.size(); j++) {
                        ride += RouteSearch.distance(st.get(j - 1).getLatLonPoint(), st.get(j).getLatLonPoint());
                        double w2 = RouteSearch.distance(st.get(j).getLatLonPoint(), to);
                        if (w2 > MAX_WALK || w1 + w2 >= direct) {
                            continue;
                        }
                        double seconds = (w1 + w2) / RouteSearch.WALK_SPEED + ride / (metro ? METRO_SPEED : BUS_SPEED);
                        double cost = mode == RouteSearch.BUS_LEASE_WALK ? w1 + w2 : seconds;
                        if (best == null || cost < best.cost) {
                            best = new Plan();
                            best.cost = cost;
                            best.path = build(from, to, line, st, i, j, ride, seconds, metro);
                        }
                    }
                }
                if (best != null) {
                    plans.add(best);
                }
            }
        }
        Collections.sort(plans, new Comparator<Plan>() {
            @Override
            public int compare(Plan a, Plan b) {
                return Double.compare(a.cost, b.cost);
            }
        });
        List<BusPath> paths = new ArrayList<>();
        for (int k = 0; k < plans.size() && k < MAX_PATHS; k++) {
            paths.add(plans.get(k).path);
        }
        return paths;
    }

    private static BusPath build(LatLonPoint from, LatLonPoint to, Line line, List<BusStationItem> st, int i, int j,
                                 double ride, double seconds, boolean metro) {
        BusStationItem board = st.get(i);
        BusStationItem alight = st.get(j);
        String name = line.name + "(" + st.get(0).getBusStationName() + "--" + st.get(st.size() - 1).getBusStationName() + ")";
        float rideSeconds = (float) (ride / (metro ? METRO_SPEED : BUS_SPEED));
        RouteBusLineItem item = new RouteBusLineItem(line.id, name, line.type, board, alight,
                st.subList(i + 1, j), (float) ride, rideSeconds);
        BusStep first = new BusStep();
        first.setWalk(RouteSearch.walk(from, board.getLatLonPoint(), board.getBusStationName()));
        first.setBusLine(item);
        BusStep last = new BusStep();
        last.setWalk(RouteSearch.walk(alight.getLatLonPoint(), to, "终点"));
        List<BusStep> steps = new ArrayList<>();
        steps.add(first);
        steps.add(last);
        float walk = first.getWalk().getDistance() + last.getWalk().getDistance();
        return new BusPath((float) (walk + ride), Math.round(seconds), line.price, walk, (float) ride, steps);
    }

    /** {"buslines":[{"id","name","type","price","stations":[{"id","name","lat","lng"}]}]} */
    private static List<Line> parse(JSONObject answer) throws StubServer.Failure {
        List<Line> lines = new ArrayList<>();
        JSONArray arr = answer.optJSONArray("buslines");
        for (int k = 0; arr != null && k < arr.length(); k++) {
            JSONObject o = arr.optJSONObject(k);
            if (o == null) {
                continue;
            }
            Line line = new Line();
            line.id = StubJson.str(o, "id");
            line.name = StubJson.str(o, "name");
            line.type = StubJson.str(o, "type");
            line.price = (float) o.optDouble("price", 0);
            JSONArray sts = o.optJSONArray("stations");
            for (int s = 0; sts != null && s < sts.length(); s++) {
                JSONObject so = sts.optJSONObject(s);
                if (so == null || !so.has("lat") || !so.has("lng")) {
                    throw new StubServer.Failure(StubServer.CODE_PROTOCOL, "station without lat/lng in line " + line.name);
                }
                line.stations.add(new BusStationItem(StubJson.str(so, "id"), StubJson.str(so, "name"),
                        new LatLonPoint(so.optDouble("lat"), so.optDouble("lng"))));
            }
            lines.add(line);
        }
        return lines;
    }
}
