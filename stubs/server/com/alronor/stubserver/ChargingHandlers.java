// Stand-in server: the EV charging server's calls (/tyxapi/*): stations and piles, pay orders, charging progress, stop and order lists.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wire format of this server: a request body {"data": Base64 of the request's JSON}; a reply
 * {"status":1,"info":...,"data": Base64 of the answer's JSON}, or {"status":0,"info":why}.
 * The path's "act" query field picks the call. A charging user (user_login, by mobile) pays from
 * the wallet account of the same phone ("tyxpay"); WeChat and Alipay orders wait for a payment
 * that the payment stand-ins never make. A paid order charges at {@link #POWER_KW} kW and
 * {@link #PRICE_PER_KWH} yuan a kWh until its prepaid amount is used or it is stopped; what is
 * left goes back to the wallet. Gun status: 0 free, 8 charging. Order state: 10 unpaid,
 * 30 charging, 35 finished; 31 paid while its pile has not yet reported that it charges. An
 * order's detail names its pay way 11 (wallet), 3 (Alipay) or
 * 4 (WeChat), and its refund status 1 once what was left went back, else 0.
 */
public class ChargingHandlers {
    static final double POWER_KW = 7.0;
    static final double PRICE_PER_KWH = 1.2;
    static final int PAGE_SIZE = 10;

    static class Pile {
        final String id;
        final String name;
        final String type;
        final Station station;
        final int[] guns;
        boolean online = true;

        Pile(String id, String name, String type, Station station, int gunCount) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.station = station;
            this.guns = new int[gunCount];
        }

        int free() {
            int n = 0;
            for (int g : guns) {
                if (g == 0) {
                    n++;
                }
            }
            return n;
        }
    }

    static class Station {
        final String id;
        final String name;
        final String district;
        final String addr;
        final double lat;
        final double lng;
        final List<Pile> piles = new ArrayList<Pile>();

        Station(String id, String name, String district, String addr, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.district = district;
            this.addr = addr;
            this.lat = lat;
            this.lng = lng;
        }
    }

    static class Order {
        String id;
        String uid;
        String mobile;
        Pile pile;
        int gun;
        String payType;
        double reserveFee;
        String state = "10";
        long startMillis;
        long endMillis;
        double energy;
        double fee;
        double returnFee;
        boolean refunded;
        String startTime = "";
        String endTime = "";
    }

    private final WalletStore wallet;
    private final Map<String, String> userMobiles = new LinkedHashMap<String, String>();
    private final Map<String, Station> stations = new LinkedHashMap<String, Station>();
    private final Map<String, Pile> piles = new LinkedHashMap<String, Pile>();
    private final List<Order> orders = new ArrayList<Order>();
    private int nextUser = 1001;
    private int nextOrder = 1;

    ChargingHandlers(WalletStore wallet) {
        this.wallet = wallet;
        addStation("1", "三亚湾充电站", "天涯区", "三亚湾路88号", 18.2700, 109.4700, 3);
        addStation("2", "大东海充电站", "吉阳区", "榆亚路12号", 18.2240, 109.5230, 2);
        addStation("3", "凤凰机场充电站", "天涯区", "凤凰机场停车场", 18.3020, 109.4130, 2);
    }

    private void addStation(String id, String name, String district, String addr, double lat, double lng, int pileCount) {
        Station s = new Station(id, name, district, addr, lat, lng);
        for (int i = 1; i <= pileCount; i++) {
            Pile p = new Pile(String.format(Locale.US, "P%s%02d", id, i), name + i + "号桩", i % 2 == 1 ? "直流快充" : "交流慢充", s, 2);
            s.piles.add(p);
            piles.put(p.id, p);
        }
        stations.put(id, s);
    }

    static ChargingHandlers register(StubServer server, WalletStore wallet) {
        final ChargingHandlers h = new ChargingHandlers(wallet);
        StubServer.Handler handler = new StubServer.Handler() {
            public Response handle(Request r) throws Exception {
                return h.handle(r);
            }
        };
        server.route("/tyxapi/main.php", handler);
        server.route("/tyxapi/pile_group.php", handler);
        server.route("/tyxapi/charge_order.php", handler);
        server.route("/tyxapi/pay_order.php", handler);
        return h;
    }

    /** A call refused with this message. */
    static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    Response handle(Request r) {
        try {
            JsonObject in = decode(r.body());
            String act = r.param("act");
            String path = r.path();
            Object out;
            synchronized (this) {
                if (path.endsWith("/pay_order.php")) {
                    out = payOrder(in);
                } else if (path.endsWith("/main.php") && "banner".equals(act)) {
                    out = banner();
                } else if (path.endsWith("/main.php") && "user_login".equals(act)) {
                    out = userLogin(in);
                } else if (path.endsWith("/pile_group.php") && act == null) {
                    out = stationList(in);
                } else if (path.endsWith("/pile_group.php") && "station_info".equals(act)) {
                    out = stationInfo(in);
                } else if (path.endsWith("/pile_group.php") && "analyse_url".equals(act)) {
                    out = analyseUrl(in);
                } else if (path.endsWith("/pile_group.php") && "pile_status".equals(act)) {
                    out = pileStatus(in);
                } else if (path.endsWith("/pile_group.php") && "power_cut".equals(act)) {
                    out = powerCut(in);
                } else if (path.endsWith("/charge_order.php") && "charginginfo".equals(act)) {
                    out = chargingInfo(in);
                } else if (path.endsWith("/charge_order.php") && "chargeorderinfo".equals(act)) {
                    out = orderInfo(in);
                } else if (path.endsWith("/charge_order.php") && "chargeorderlist".equals(act)) {
                    out = orderList(in);
                } else if (path.endsWith("/charge_order.php") && "charginglist".equals(act)) {
                    out = chargingList(in);
                } else if (path.endsWith("/charge_order.php") && "chargingcount".equals(act)) {
                    out = chargingCount(in);
                } else {
                    throw new Refusal("未知接口 " + act);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("info", "ok");
            reply.addProperty("data", Base64.getEncoder().encodeToString(
                    Response.GSON.toJson(out).getBytes(StandardCharsets.UTF_8)));
            return Response.json(reply);
        } catch (Refusal e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 0);
            reply.addProperty("info", e.getMessage());
            return Response.json(reply);
        }
    }

    /** The request's JSON: the Base64 "data" field of the body; an empty object when there is none. */
    static JsonObject decode(String body) throws Refusal {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonObject wrapper = JsonParser.parseString(body).getAsJsonObject();
            if (!wrapper.has("data") || wrapper.get("data").isJsonNull()) {
                return new JsonObject();
            }
            String json = new String(Base64.getMimeDecoder().decode(wrapper.get("data").getAsString()), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal("请求格式错误");
        }
    }

    static String text(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString().trim() : "";
    }

    static String require(JsonObject in, String name) throws Refusal {
        String v = text(in, name);
        if (v.isEmpty()) {
            throw new Refusal("缺少参数 " + name);
        }
        return v;
    }

    static double number(String v, double fallback) {
        try {
            return Double.parseDouble(v.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String money(double yuan) {
        return String.format(Locale.US, "%.2f", yuan);
    }

    // ---- main.php ----

    JsonObject banner() {
        JsonObject o = new JsonObject();
        o.add("banner_list", new JsonArray());
        return o;
    }

    /** The charging account of a mobile number, created on first sign-in. */
    JsonObject userLogin(JsonObject in) throws Refusal {
        String mobile = text(in, "mobile");
        if (mobile.isEmpty()) {
            mobile = require(in, "username");
        }
        String uid = null;
        for (Map.Entry<String, String> e : userMobiles.entrySet()) {
            if (e.getValue().equals(mobile)) {
                uid = e.getKey();
            }
        }
        if (uid == null) {
            uid = String.valueOf(nextUser++);
            userMobiles.put(uid, mobile);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid);
        return o;
    }

    private String mobileOf(JsonObject in) throws Refusal {
        String mobile = userMobiles.get(require(in, "uid"));
        if (mobile == null) {
            throw new Refusal("用户不存在");
        }
        return mobile;
    }

    // ---- pile_group.php ----

    private JsonObject stationJson(Station s, double lat, double lng, boolean withDistance) {
        int free = 0;
        int total = 0;
        for (Pile p : s.piles) {
            free += p.free();
            total += p.guns.length;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("station_name", s.name);
        o.addProperty("province", "海南省");
        o.addProperty("city", "三亚市");
        o.addProperty("district", s.district);
        o.addProperty("free_num", String.valueOf(free));
        o.addProperty("total_num", String.valueOf(total));
        o.addProperty("station_img", "");
        o.addProperty("latitude", String.valueOf(s.lat));
        o.addProperty("longitude", String.valueOf(s.lng));
        if (withDistance) {
            o.addProperty("distance", (float) (TransitHandlers.distance(lat, lng, s.lat, s.lng) / 1000));
        }
        return o;
    }

    /** Stations nearest first, by keyword; pages of ten (page from 0, as the app counts), or all of them for the map (map=1). */
    JsonObject stationList(JsonObject in) {
        String key = text(in, "key");
        final double lat = number(text(in, "lat"), Double.NaN);
        final double lng = number(text(in, "lng"), Double.NaN);
        final boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
        List<Station> found = new ArrayList<Station>();
        for (Station s : stations.values()) {
            if (key.isEmpty() || s.name.contains(key) || s.addr.contains(key)) {
                found.add(s);
            }
        }
        if (located) {
            Collections.sort(found, new Comparator<Station>() {
                public int compare(Station a, Station b) {
                    return Double.compare(TransitHandlers.distance(lat, lng, a.lat, a.lng),
                            TransitHandlers.distance(lat, lng, b.lat, b.lng));
                }
            });
        }
        int from = 0;
        int to = found.size();
        if (!"1".equals(text(in, "map"))) {
            int page = Math.max(0, (int) number(text(in, "page"), 0));
            from = Math.min(found.size(), page * PAGE_SIZE);
            to = Math.min(found.size(), from + PAGE_SIZE);
        }
        JsonArray a = new JsonArray();
        for (Station s : found.subList(from, to)) {
            a.add(stationJson(s, lat, lng, located));
        }
        JsonObject o = new JsonObject();
        o.add("station_list", a);
        return o;
    }

    JsonObject stationInfo(JsonObject in) throws Refusal {
        Station s = stations.get(require(in, "sid"));
        if (s == null) {
            throw new Refusal("充电站不存在");
        }
        JsonObject o = stationJson(s, 0, 0, false);
        o.remove("id");
        o.addProperty("addr", s.addr);
        o.addProperty("open_time", "00:00-24:00");
        o.addProperty("defaultPower", money(1.0));
        o.addProperty("defaultService", money(PRICE_PER_KWH - 1.0));
        JsonArray quanta = new JsonArray();
        JsonObject allDay = new JsonObject();
        allDay.addProperty("start", "00:00");
        allDay.addProperty("end", "24:00");
        allDay.addProperty("power", money(1.0));
        allDay.addProperty("service", money(PRICE_PER_KWH - 1.0));
        quanta.add(allDay);
        o.add("timeQuantum", quanta);
        int page = Math.max(0, (int) number(text(in, "page"), 0));
        int from = Math.min(s.piles.size(), page * PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (Pile p : s.piles.subList(from, Math.min(s.piles.size(), from + PAGE_SIZE))) {
            JsonObject pj = new JsonObject();
            pj.addProperty("pile_id", p.id);
            pj.addProperty("pile_name", p.name);
            pj.addProperty("pile_type", p.type);
            JsonArray guns = new JsonArray();
            for (int g = 0; g < p.guns.length; g++) {
                JsonObject gj = new JsonObject();
                gj.addProperty("gun_id", String.valueOf(g + 1));
                gj.addProperty("gun_status", p.guns[g]);
                guns.add(gj);
            }
            pj.add("gun_list", guns);
            list.add(pj);
        }
        o.add("piles_list", list);
        return o;
    }

    private Pile pile(String id) throws Refusal {
        Pile p = piles.get(id);
        if (p == null) {
            throw new Refusal("充电桩不存在");
        }
        return p;
    }

    /**
     * A pile's QR code holds a link with the query fields pile_id and (optionally) gun_id, e.g.
     * https://charge.example/qr?pile_id=P101&amp;gun_id=1; a bare pile number is taken as well.
     */
    JsonObject analyseUrl(JsonObject in) throws Refusal {
        String url = require(in, "url");
        String pileId = url;
        String gunId = "";
        try {
            String query = URI.create(url).getRawQuery();
            if (query != null) {
                for (String part : query.split("&")) {
                    String[] kv = part.split("=", 2);
                    if (kv.length == 2 && kv[0].equals("pile_id")) {
                        pileId = kv[1];
                    } else if (kv.length == 2 && kv[0].equals("gun_id")) {
                        gunId = kv[1];
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            pileId = url;
        }
        Pile p = pile(pileId);
        JsonObject o = new JsonObject();
        o.addProperty("device_status", p.online ? 1 : 0);
        o.addProperty("channel", "1");
        o.addProperty("pile_id", p.id);
        o.addProperty("gun_id", gunId);
        return o;
    }

    JsonObject pileStatus(JsonObject in) throws Refusal {
        JsonObject o = new JsonObject();
        o.addProperty("device_status", pile(require(in, "pile_id")).online ? 1 : 0);
        return o;
    }

    /** Stops a running order now and pays back what it did not use. */
    JsonObject powerCut(JsonObject in) throws Refusal {
        Order order = findOrder(text(in, "oid"), "");
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        progress(order, System.currentTimeMillis());
        if ("30".equals(order.state)) {
            finish(order, System.currentTimeMillis());
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", order.id);
        data.addProperty("charge_energy", money(order.energy));
        data.addProperty("charge_total_fee", money(order.fee));
        data.addProperty("return_fee", Double.parseDouble(money(order.returnFee)));
        data.addProperty("pile_id", order.pile.id);
        data.addProperty("reserve_fee", money(order.reserveFee));
        data.addProperty("charge_start_time", order.startTime);
        JsonObject o = new JsonObject();
        o.addProperty("res", 1);
        o.add("data", data);
        return o;
    }

    // ---- pay_order.php ----

    JsonObject payOrder(JsonObject in) throws Refusal {
        String mobile = mobileOf(in);
        Pile p = pile(require(in, "pile_id"));
        int gun = (int) number(require(in, "gun_id"), 0);
        if (gun < 1 || gun > p.guns.length) {
            throw new Refusal("充电枪不存在");
        }
        if (!p.online) {
            throw new Refusal("此充电桩已经离线");
        }
        if (p.guns[gun - 1] != 0) {
            throw new Refusal("充电枪正在使用中");
        }
        double amount = number(require(in, "amount"), 0);
        if (amount <= 0) {
            throw new Refusal("充电金额错误");
        }
        String payType = require(in, "pay_type");
        Order order = new Order();
        order.id = String.valueOf(nextOrder++);
        order.uid = text(in, "uid");
        order.mobile = mobile;
        order.pile = p;
        order.gun = gun;
        order.payType = payType;
        order.reserveFee = amount;
        JsonObject o = new JsonObject();
        o.addProperty("pid", order.id);
        if ("tyxpay".equals(payType)) {
            WalletStore.User u = wallet.findByPhone(mobile);
            int cents = (int) Math.round(amount * 100);
            synchronized (wallet) {
                if (u == null || u.balance < cents) {
                    throw new Refusal("余额不足");
                }
                u.balance -= cents;
            }
            start(order);
        } else if ("wxpay".equals(payType)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-stand-in");
            wx.addProperty("mch_id", "charging");
            wx.addProperty("prepay_id", "prepay" + order.id);
            wx.addProperty("noncestr", wallet.randomHex(8));
            wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
            wx.addProperty("sign", WalletStore.md5("prepay" + order.id));
            o.add("wx_data", wx);
        } else if ("alipay".equals(payType)) {
            o.addProperty("orderinfo", "out_trade_no=" + order.id + "&total_amount=" + money(amount));
        } else {
            throw new Refusal("支付方式错误");
        }
        orders.add(order);
        return o;
    }

    private void start(Order order) {
        order.state = "30";
        order.startMillis = System.currentTimeMillis();
        order.startTime = WalletStore.now();
        order.pile.guns[order.gun - 1] = 8;
    }

    /** The paid order's pile reports whether it charges: it then charges from now on, else it waits in state 31. */
    synchronized void pileReports(String oid, boolean charges) {
        Order order = findOrder(oid, "");
        if (charges) {
            start(order);
        } else {
            order.state = "31";
        }
    }

    /** Energy and fee used by now; the order ends by itself once its prepaid amount is used. */
    private void progress(Order order, long now) {
        if (!"30".equals(order.state)) {
            return;
        }
        double hours = (now - order.startMillis) / 3600000.0;
        order.energy = POWER_KW * hours;
        order.fee = order.energy * PRICE_PER_KWH;
        if (order.fee >= order.reserveFee) {
            order.fee = order.reserveFee;
            order.energy = order.fee / PRICE_PER_KWH;
            finish(order, now);
        }
    }

    private void finish(Order order, long now) {
        order.state = "35";
        order.endMillis = now;
        order.endTime = WalletStore.now();
        order.returnFee = Math.max(0, order.reserveFee - order.fee);
        order.pile.guns[order.gun - 1] = 0;
        WalletStore.User u = wallet.findByPhone(order.mobile);
        if (u != null && "tyxpay".equals(order.payType)) {
            synchronized (wallet) {
                u.balance += (int) Math.round(order.returnFee * 100);
            }
            order.refunded = true;
        }
    }

    // ---- charge_order.php ----

    private Order findOrder(String oid, String pid) {
        for (Order o : orders) {
            if (o.id.equals(oid) || o.id.equals(pid)) {
                return o;
            }
        }
        return null;
    }

    private List<Order> ordersOf(JsonObject in) throws Refusal {
        String uid = require(in, "uid");
        List<Order> list = new ArrayList<Order>();
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if (o.uid.equals(uid) && !"10".equals(o.state)) {
                progress(o, now);
                list.add(o);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private static int soc(Order o) {
        if ("30".equals(o.state)) {
            return (int) Math.min(100, 20 + o.energy * 100 / 60);
        }
        return "35".equals(o.state) ? (int) Math.min(100, 20 + o.energy * 100 / 60) : 0;
    }

    JsonObject chargingInfo(JsonObject in) throws Refusal {
        Order order = findOrder(text(in, "oid"), text(in, "pid"));
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        progress(order, System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        o.addProperty("uid", order.uid);
        o.addProperty("order_state", order.state);
        o.addProperty("pile_id", order.pile.id);
        o.addProperty("charge_port_index", String.valueOf(order.gun));
        o.addProperty("device_id", order.pile.id);
        o.addProperty("reserve_fee", money(order.reserveFee));
        o.addProperty("rated_soc", soc(order));
        o.addProperty("rated_electric", Double.parseDouble(money(order.energy)));
        double rest = Math.max(0, order.reserveFee - order.fee);
        o.addProperty("rest_time", "30".equals(order.state) ? (int) (rest / PRICE_PER_KWH / POWER_KW * 3600) : -1);
        o.addProperty("rest_fee", Double.parseDouble(money(rest)));
        o.addProperty("consume_fee", Double.parseDouble(money(order.fee)));
        o.addProperty("order_match", 1);
        return o;
    }

    JsonObject orderInfo(JsonObject in) throws Refusal {
        Order order = findOrder(text(in, "oid"), text(in, "pid"));
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        progress(order, System.currentTimeMillis());
        JsonObject o = itemJson(order);
        o.addProperty("charge_port_index", String.valueOf(order.gun));
        o.addProperty("pay_oid", order.id);
        o.addProperty("charge_end_time", order.endTime);
        o.addProperty("pile_type", order.pile.type);
        o.addProperty("charge_energy", money(order.energy));
        o.addProperty("device_id", order.pile.id);
        o.addProperty("pileid", order.pile.id);
        o.addProperty("station_id", order.pile.station.id);
        o.addProperty("pay_type", "tyxpay".equals(order.payType) ? "11" : "alipay".equals(order.payType) ? "3" : "4");
        o.addProperty("return_fee", Double.parseDouble(money(order.returnFee)));
        o.addProperty("return_status", order.refunded ? "1" : "0");
        return o;
    }

    private static JsonObject itemJson(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        o.addProperty("uid", order.uid);
        o.addProperty("code", order.id);
        o.addProperty("station_name", order.pile.station.name);
        o.addProperty("pile_name", order.pile.name);
        o.addProperty("charge_start_time", order.startTime);
        o.addProperty("charge_total_fee", money(order.fee));
        o.addProperty("order_state", order.state);
        o.addProperty("pile_id", order.pile.id);
        o.addProperty("reserve_fee", money(order.reserveFee));
        return o;
    }

    JsonObject orderList(JsonObject in) throws Refusal {
        int charging = 0;
        JsonArray a = new JsonArray();
        List<Order> list = ordersOf(in);
        for (Order order : list) {
            if ("30".equals(order.state)) {
                charging++;
            }
            a.add(itemJson(order));
        }
        JsonObject o = new JsonObject();
        o.addProperty("charging_num", String.valueOf(charging));
        o.addProperty("total_num", String.valueOf(list.size()));
        o.add("order_list", a);
        return o;
    }

    JsonObject chargingList(JsonObject in) throws Refusal {
        JsonArray a = new JsonArray();
        for (Order order : ordersOf(in)) {
            if ("30".equals(order.state)) {
                JsonObject c = new JsonObject();
                c.addProperty("id", order.id);
                c.addProperty("device_id", order.pile.id);
                c.addProperty("charge_port_index", String.valueOf(order.gun));
                c.addProperty("station_name", order.pile.station.name);
                c.addProperty("pile_name", order.pile.name);
                c.addProperty("rated_soc", soc(order));
                a.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_num", a.size());
        o.add("order_list", a);
        return o;
    }

    JsonObject chargingCount(JsonObject in) throws Refusal {
        int n = 0;
        for (Order order : ordersOf(in)) {
            if ("30".equals(order.state)) {
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("chargingcount", n);
        return o;
    }
}
