// Stand-in server: the bus (lines, stations, live bus positions) and transit card calls, with their own small store.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bus: /wallet/bus/searchstation, stationpassline, searchline, buslineinfo (city 460200 only),
 * /amap/busline (the same lines for the map SDK stand-in's route planner) and /bus/api/gps (GET the buses of a line and direction, POST a bus's report). Buses that have not
 * reported are placed along their line from the clock: each runs the line in 2 minutes a stop.
 * Card: /wallet/card/* for the signed-in user; a card binds with the SMS code of type 7 sent to
 * the given phone, reports of loss set status 2, cancelling sets it back to 0.
 * Errors use the wallet's codes (1000 bad parameter, 1003 no data, 1005 not signed in).
 */
public class TransitHandlers {
    public static final String CITY_CODE = "460200";
    static final int SECONDS_PER_STOP = 120;

    static class Station {
        final int id;
        final String name;
        final double lat;
        final double lon;

        Station(int id, String name, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }
    }

    static class Line {
        final int id;
        final String name;
        final String price;
        final List<Station> stations = new ArrayList<Station>();

        Line(int id, String name, String price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }

        /** Direction 1 runs the stations as listed, 0 the other way. */
        List<Station> stops(int isup) {
            List<Station> list = new ArrayList<Station>(stations);
            if (isup == 0) {
                Collections.reverse(list);
            }
            return list;
        }
    }

    static class Card {
        final String cardno;
        final String cardname;
        /** Its main card (票制) in the wallet's main card list: 1 三亚普通卡, 2 三亚学生卡. */
        int mainid = 1;
        int balance;
        int status;
        Integer ownerUno;
        String creatat;
        final List<JsonObject> rides = new ArrayList<JsonObject>();
        final List<JsonObject> checks = new ArrayList<JsonObject>();
        final List<JsonObject> recharges = new ArrayList<JsonObject>();

        Card(String cardno, String cardname, int balance) {
            this.cardno = cardno;
            this.cardname = cardname;
            this.balance = balance;
        }
    }

    private final WalletStore wallet;
    private final Map<Integer, Station> stations = new LinkedHashMap<Integer, Station>();
    private final Map<Integer, Line> lines = new LinkedHashMap<Integer, Line>();
    private final Map<String, Card> cards = new LinkedHashMap<String, Card>();
    /** Reported positions by bus id. */
    private final Map<Integer, JsonObject> reports = new LinkedHashMap<Integer, JsonObject>();

    TransitHandlers(WalletStore wallet) {
        this.wallet = wallet;
        seed();
    }

    private void seed() {
        addStation(101, "三亚火车站", 18.2936, 109.4338);
        addStation(102, "三亚湾路口", 18.2710, 109.4680);
        addStation(103, "解放路", 18.2530, 109.5040);
        addStation(104, "第一市场", 18.2488, 109.5090);
        addStation(105, "大东海", 18.2230, 109.5240);
        addStation(106, "亚龙湾", 18.2300, 109.6300);
        addStation(107, "明珠广场", 18.2560, 109.5120);
        addStation(108, "吉阳区政府", 18.2760, 109.5580);
        addStation(109, "鹿回头", 18.2150, 109.4990);
        addStation(110, "凤凰机场", 18.3030, 109.4120);
        addLine(1, "1路", "2元", 101, 102, 103, 104, 105, 106);
        addLine(2, "2路", "2元", 110, 102, 107, 104, 108);
        addLine(8, "8路", "1元", 103, 107, 105, 109);

        Card card = new Card("3100000000000001", "三亚通", 5000);
        card.rides.add(ride(1, card, "1路", "三亚火车站", "解放路", "2026-12-01 08:10:00", 200));
        card.rides.add(ride(2, card, "2路", "凤凰机场", "第一市场", "2026-12-02 18:32:00", 200));
        card.checks.add(check(card, "2026-01-05 10:00:00", "2027-01-05"));
        card.recharges.add(recharge(card, "2026-11-20 09:00:00", 3000, 5400));
        cards.put(card.cardno, card);
        cards.put("3100000000000002", new Card("3100000000000002", "三亚通", 1200));
        Card student = new Card("3100000000000003", "三亚通学生卡", 800);
        student.mainid = 2;
        cards.put(student.cardno, student);
    }

    private void addStation(int id, String name, double lat, double lon) {
        stations.put(id, new Station(id, name, lat, lon));
    }

    private void addLine(int id, String name, String price, int... stationIds) {
        Line line = new Line(id, name, price);
        for (int s : stationIds) {
            line.stations.add(stations.get(s));
        }
        lines.put(id, line);
    }

    static TransitHandlers register(StubServer server, WalletStore wallet) {
        final TransitHandlers h = new TransitHandlers(wallet);
        String base = WalletHandlers.BASE;
        server.route(base + "/bus/searchstation", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.searchStation(r); }
        });
        server.route(base + "/bus/stationpassline", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.stationPassLine(r); }
        });
        server.route(base + "/bus/searchline", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.searchLine(r); }
        });
        server.route(base + "/bus/buslineinfo", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.busLineInfo(r); }
        });
        server.route("/amap/busline", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.mapBusLines(r); }
        });
        server.route("/bus/api/gps", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.gps(r); }
        });
        server.route(base + "/card/getbindcardlist", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.bindCardList(r); }
        });
        server.route(base + "/card/bindcard", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.bindCard(r); }
        });
        server.route(base + "/card/loss", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.loss(r); }
        });
        server.route(base + "/card/logoutcard", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.logoutCard(r); }
        });
        server.route(base + "/card/geticcompleterecord", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.cardRecords(r, 0); }
        });
        server.route(base + "/card/cardcheck", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.cardRecords(r, 1); }
        });
        server.route(base + "/card/cardrecharge", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.cardRecords(r, 2); }
        });
        return h;
    }

    // ---- bus ----

    private void requireCity(Request r) throws Request.Failure {
        if (!CITY_CODE.equals(r.require("citycode"))) {
            throw new Request.Failure(1003, "该城市暂无公交数据");
        }
    }

    private static double number(Request r, String name) throws Request.Failure {
        try {
            return Double.parseDouble(r.require(name));
        } catch (NumberFormatException e) {
            throw new Request.Failure(1000, "参数格式错误 " + name);
        }
    }

    /** Metres between two points on a sphere of the earth's radius. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private String passLines(Station s) {
        StringBuilder b = new StringBuilder();
        for (Line line : lines.values()) {
            if (line.stations.contains(s)) {
                if (b.length() > 0) {
                    b.append(",");
                }
                b.append(line.name);
            }
        }
        return b.toString();
    }

    private JsonObject stationJson(Station s, Integer distance) {
        JsonObject o = new JsonObject();
        o.addProperty("stationid", s.id);
        o.addProperty("stationname", s.name);
        o.addProperty("lat", String.valueOf(s.lat));
        o.addProperty("lon", String.valueOf(s.lon));
        o.addProperty("passline", passLines(s));
        o.addProperty("gpscount", 0);
        if (distance != null) {
            o.addProperty("distance", distance);
        }
        return o;
    }

    private JsonObject lineJson(Line line, int isup, boolean withStations) {
        List<Station> stops = line.stops(isup);
        JsonObject o = new JsonObject();
        o.addProperty("lineid", line.id);
        o.addProperty("linename", line.name);
        o.addProperty("isup", isup);
        o.addProperty("startname", stops.get(0).name);
        o.addProperty("terminusname", stops.get(stops.size() - 1).name);
        o.addProperty("thefirst", "06:30");
        o.addProperty("theend", "22:30");
        o.addProperty("price", line.price);
        o.addProperty("ispart", 0);
        if (withStations) {
            JsonArray a = new JsonArray();
            for (Station s : stops) {
                a.add(stationJson(s, null));
            }
            o.add("busstations", a);
        }
        return o;
    }

    /** Stations of the city nearest first, optionally those whose name holds stationname. */
    synchronized Response searchStation(Request r) throws Request.Failure {
        requireCity(r);
        final double lat = number(r, "lat");
        final double lon = number(r, "lon");
        String name = r.param("stationname");
        List<Station> found = new ArrayList<Station>();
        for (Station s : stations.values()) {
            if (name == null || s.name.contains(name)) {
                found.add(s);
            }
        }
        Collections.sort(found, new Comparator<Station>() {
            public int compare(Station a, Station b) {
                return Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon));
            }
        });
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Station s : found) {
            out.add(stationJson(s, (int) Math.round(distance(lat, lon, s.lat, s.lon))));
        }
        return WalletHandlers.page(out, r.intParam("offset", 0), r.intParam("limit", 20));
    }

    synchronized Response stationPassLine(Request r) throws Request.Failure {
        requireCity(r);
        Station s = stations.get(r.requireInt("stationid"));
        JsonArray a = new JsonArray();
        for (Line line : lines.values()) {
            if (s != null && line.stations.contains(s)) {
                a.add(lineJson(line, 1, false));
                a.add(lineJson(line, 0, false));
            }
        }
        if (a.size() == 0) {
            throw new Request.Failure(1003, "没有经过该站的线路");
        }
        return Response.json(a);
    }

    synchronized Response searchLine(Request r) throws Request.Failure {
        requireCity(r);
        String name = r.require("linename");
        JsonArray a = new JsonArray();
        for (Line line : lines.values()) {
            if (line.name.contains(name)) {
                a.add(lineJson(line, 1, false));
                a.add(lineJson(line, 0, false));
            }
        }
        if (a.size() == 0) {
            throw new Request.Failure(1003, "没有找到线路");
        }
        return Response.json(a);
    }

    synchronized Response busLineInfo(Request r) throws Request.Failure {
        Line line = lines.get(r.requireInt("lineid"));
        if (line == null) {
            throw new Request.Failure(1003, "线路不存在");
        }
        return Response.json(lineJson(line, r.intParam("isup", 1) == 0 ? 0 : 1, true));
    }

    /**
     * The map SDK stand-in's line search (its bus route planner reads it): the city's lines whose
     * name holds keywords (all for none), as {"buslines":[{id,name,type,price,stations:[{id,name,lat,lng}]}]}.
     */
    synchronized Response mapBusLines(Request r) {
        String city = r.param("city");
        String keywords = r.param("keywords");
        JsonArray a = new JsonArray();
        if (city == null || city.startsWith("三亚") || city.equals(CITY_CODE)) {
            for (Line line : lines.values()) {
                if (keywords != null && !line.name.contains(keywords)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(line.id));
                o.addProperty("name", line.name);
                o.addProperty("type", "普通公交");
                o.addProperty("price", Double.parseDouble(line.price.replaceAll("[^0-9.]", "")));
                JsonArray st = new JsonArray();
                for (Station s : line.stations) {
                    JsonObject so = new JsonObject();
                    so.addProperty("id", String.valueOf(s.id));
                    so.addProperty("name", s.name);
                    so.addProperty("lat", s.lat);
                    so.addProperty("lng", s.lon);
                    st.add(so);
                }
                o.add("stations", st);
                a.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("buslines", a);
        return Response.json(out);
    }

    /** GET: the buses now on a line and direction; POST: one bus's report (a BusGpsModel). */
    synchronized Response gps(Request r) throws Request.Failure {
        if ("POST".equals(r.method())) {
            JsonObject report;
            try {
                report = Response.GSON.fromJson(r.body(), JsonObject.class);
            } catch (RuntimeException e) {
                report = null;
            }
            if (report == null || !report.has("busid") || !report.has("lineid")) {
                throw new Request.Failure(1000, "缺少参数 busid");
            }
            report.addProperty("createat", System.currentTimeMillis());
            reports.put(report.get("busid").getAsInt(), report);
            return Response.ok("已上报");
        }
        requireCity(r);
        int lineid = r.requireInt("lineid");
        int isup = r.intParam("isup", 1) == 0 ? 0 : 1;
        Line line = lines.get(lineid);
        if (line == null) {
            throw new Request.Failure(1003, "线路不存在");
        }
        JsonArray a = new JsonArray();
        for (JsonObject report : reports.values()) {
            if (report.get("lineid").getAsInt() == lineid && (!report.has("isup") || report.get("isup").getAsInt() == isup)) {
                a.add(report.deepCopy());
            }
        }
        if (a.size() == 0) {
            List<Station> stops = line.stops(isup);
            long step = System.currentTimeMillis() / 1000 / SECONDS_PER_STOP;
            // Three buses a line, evenly spaced along its stops.
            for (int k = 0; k < 3; k++) {
                int index = (int) ((step + (long) k * stops.size() / 3) % stops.size());
                Station s = stops.get(index);
                JsonObject bus = new JsonObject();
                bus.addProperty("lon", String.valueOf(s.lon));
                bus.addProperty("lat", String.valueOf(s.lat));
                bus.addProperty("angle", 0f);
                bus.addProperty("speed", 8f);
                bus.addProperty("citycode", Integer.parseInt(CITY_CODE));
                bus.addProperty("lineid", lineid);
                bus.addProperty("isup", isup);
                bus.addProperty("stationid", s.id);
                bus.addProperty("busid", lineid * 100 + isup * 10 + k);
                bus.addProperty("busno", "琼B" + (lineid * 100 + isup * 10 + k));
                bus.addProperty("createat", System.currentTimeMillis());
                a.add(bus);
            }
        }
        return Response.json(a);
    }

    // ---- card ----

    private WalletStore.User user(Request r) throws Request.Failure {
        String uno = r.header("uno");
        String token = r.header("token");
        WalletStore.User u = null;
        if (uno != null && token != null) {
            try {
                u = wallet.findByUno(Integer.parseInt(uno.trim()));
            } catch (NumberFormatException e) {
                u = null;
            }
        }
        if (u == null || !token.equals(u.token)) {
            throw new Request.Failure(401, 1005, "请先登录");
        }
        return u;
    }

    private Card ownCard(Request r, WalletStore.User u) throws Request.Failure {
        Card card = cards.get(r.require("cardno"));
        if (card == null || card.ownerUno == null || card.ownerUno != u.uno) {
            throw new Request.Failure(1000, "未绑定该卡");
        }
        return card;
    }

    private static JsonObject cardJson(Card card) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Math.abs(card.cardno.hashCode()));
        o.addProperty("cardno", card.cardno);
        o.addProperty("mainid", card.mainid);
        o.addProperty("cardname", card.cardname);
        o.addProperty("cardtype", 1);
        o.addProperty("balance", card.balance);
        o.addProperty("isrealcard", 1);
        o.addProperty("checkat", "");
        o.addProperty("status", card.status);
        o.addProperty("channel", 1);
        o.addProperty("creatat", card.creatat);
        return o;
    }

    synchronized Response bindCardList(Request r) throws Request.Failure {
        WalletStore.User u = user(r);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Card card : cards.values()) {
            if (card.ownerUno != null && card.ownerUno == u.uno) {
                out.add(cardJson(card));
            }
        }
        return WalletHandlers.page(out, r.intParam("offset", 0), r.intParam("limit", 20));
    }

    synchronized Response bindCard(Request r) throws Request.Failure {
        WalletStore.User u = user(r);
        String phone = r.require("phoneno");
        Card card = cards.get(r.require("cardno"));
        if (card == null) {
            throw new Request.Failure(1000, "卡号不存在");
        }
        if (card.ownerUno != null) {
            throw new Request.Failure(1000, card.ownerUno == u.uno ? "该卡已绑定" : "该卡已被其他账号绑定");
        }
        if (!wallet.useSmsCode(phone, 7, r.require("smscode"))) {
            throw new Request.Failure(1008, "验证码错误或已过期");
        }
        card.ownerUno = u.uno;
        card.status = 0;
        card.creatat = WalletStore.now();
        cards.put(card.cardno, cards.remove(card.cardno));
        keepMainCard(u);
        return Response.ok("绑定成功");
    }

    /** type 1 reports the card lost (status 2), type 2 cancels the report (status 0). */
    synchronized Response loss(Request r) throws Request.Failure {
        Card card = ownCard(r, user(r));
        int type = r.requireInt("type");
        if (type == 1) {
            if (card.status != 0) {
                throw new Request.Failure(1000, "该卡不能挂失");
            }
            card.status = 2;
            return Response.ok("挂失成功");
        }
        if (type == 2) {
            if (card.status != 2) {
                throw new Request.Failure(1000, "该卡未挂失");
            }
            card.status = 0;
            return Response.ok("解除挂失成功");
        }
        throw new Request.Failure(1000, "参数格式错误 type");
    }

    synchronized Response logoutCard(Request r) throws Request.Failure {
        WalletStore.User u = user(r);
        Card card = ownCard(r, u);
        card.ownerUno = null;
        card.status = 0;
        keepMainCard(u);
        return Response.ok("解绑成功");
    }

    /**
     * The user's main card is that of the first transit card bound to the user, none without one: bindCard moves
     * each card it binds to the end of the store, so the store's order is the order of binding.
     */
    private void keepMainCard(WalletStore.User u) {
        Integer mainid = null;
        for (Card card : cards.values()) {
            if (mainid == null && card.ownerUno != null && card.ownerUno == u.uno) {
                mainid = card.mainid;
            }
        }
        synchronized (wallet) {
            u.maincardid = mainid;
        }
    }

    /** kind 0 rides, 1 annual checks, 2 recharges; newest first. */
    synchronized Response cardRecords(Request r, int kind) throws Request.Failure {
        Card card = ownCard(r, user(r));
        List<JsonObject> list = new ArrayList<JsonObject>(kind == 0 ? card.rides : kind == 1 ? card.checks : card.recharges);
        Collections.reverse(list);
        return WalletHandlers.page(list, r.intParam("offset", 0), r.intParam("limit", 20));
    }

    /** A ride with the card at the time at, as a bus's card reader reports it. */
    synchronized void rideTaken(String cardno, String at) {
        Card card = cards.get(cardno);
        card.rides.add(ride(card.rides.size() + 1, card, "8路", "解放路", "鹿回头", at, 100));
    }

    private static JsonObject ride(int id, Card card, String line, String up, String down, String at, int price) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("tradeno", "T" + id);
        o.addProperty("maincardname", card.cardname);
        o.addProperty("oldprice", price);
        o.addProperty("price", price);
        o.addProperty("ispart", 0);
        o.addProperty("isup", 1);
        o.addProperty("businessname", "三亚公交");
        o.addProperty("companyname", "三亚公交");
        o.addProperty("linename", line);
        o.addProperty("upstationname", up);
        o.addProperty("downstationname", down);
        o.addProperty("getonat", at);
        o.addProperty("getoffat", at);
        return o;
    }

    private static JsonObject check(Card card, String at, String validat) {
        JsonObject o = new JsonObject();
        o.addProperty("orderid", "C" + card.cardno.substring(card.cardno.length() - 4));
        o.addProperty("checkmoney", 1000);
        o.addProperty("receivable", 1000);
        o.addProperty("netreceipts", 1000);
        o.addProperty("givechange", 0);
        o.addProperty("businessname", "三亚公交");
        o.addProperty("pointname", "解放路服务点");
        o.addProperty("validat", validat);
        o.addProperty("creatat", at);
        return o;
    }

    private static JsonObject recharge(Card card, String at, int filling, int existing) {
        JsonObject o = new JsonObject();
        o.addProperty("orderid", "R" + card.cardno.substring(card.cardno.length() - 4));
        o.addProperty("cardno", card.cardno);
        o.addProperty("original", existing - filling);
        o.addProperty("filling", filling);
        o.addProperty("existing", existing);
        o.addProperty("receivable", filling);
        o.addProperty("netreceipts", filling);
        o.addProperty("businessname", "三亚公交");
        o.addProperty("pointname", "解放路服务点");
        o.addProperty("cardname", card.cardname);
        o.addProperty("tradedatetime", at);
        o.addProperty("creatat", at);
        return o;
    }
}
