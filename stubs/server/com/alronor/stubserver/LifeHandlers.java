// Stand-in server: the traffic information calls of the life screens (garages, vehicle and driver lookups) under /Api/Traffic.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A request carries its JSON Base64-encoded in the query field "data"; a reply is
 * {"status":1,"data": Base64 of the answer's JSON} or {"status":0,"info":why}.
 * getMaintenance pages garages (10 a page, page from 0) nearest the given point, by name;
 * getVehicle finds a taxi by plate; getDriver finds drivers by certificate number (type 1),
 * name (type 2) or ID card number (type 3).
 */
public class LifeHandlers {
    static final int PAGE_SIZE = 10;

    private final List<JsonObject> garages = new ArrayList<JsonObject>();
    private final List<JsonObject> vehicles = new ArrayList<JsonObject>();
    private final List<JsonObject> drivers = new ArrayList<JsonObject>();
    private final List<String> driverIdNumbers = new ArrayList<String>();

    LifeHandlers() {
        addGarage("1", "三亚湾立体停车场", "三亚湾路120号", 18.2688, 109.4731, "0898-88000001");
        addGarage("2", "解放路地下停车场", "解放路356号", 18.2541, 109.5022, "0898-88000002");
        addGarage("3", "大东海停车场", "榆亚路66号", 18.2251, 109.5198, "0898-88000003");
        addVehicle("琼B12345", "三亚出租汽车有限公司", "三亚出租");
        addVehicle("琼B67890", "三亚天涯出租车公司", "天涯出租");
        addDriver("张明", "男", "C460200001", "琼B12345", "13900000001", "460200198001010011");
        addDriver("李华", "女", "C460200002", "琼B67890", "13900000002", "460200198502020022");
    }

    private void addGarage(String id, String name, String address, double lat, double lng, String phone) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("address", address);
        g.addProperty("lat", String.valueOf(lat));
        g.addProperty("lng", String.valueOf(lng));
        g.addProperty("phone_1", phone);
        g.addProperty("bussiness_type", "停车场");
        g.addProperty("company_type", "二类");
        g.addProperty("range", "小型车辆停放");
        garages.add(g);
    }

    private void addVehicle(String plate, String org, String shortName) {
        JsonObject v = new JsonObject();
        v.addProperty("vehiclename", plate);
        v.addProperty("orgname", org);
        v.addProperty("orgshortname", shortName);
        vehicles.add(v);
    }

    private void addDriver(String name, String gender, String certificate, String plate, String phone, String idNumber) {
        JsonObject d = new JsonObject();
        d.addProperty("drivername", name);
        d.addProperty("drivergender", gender);
        d.addProperty("drivercertificateid", certificate);
        d.addProperty("vehiclename", plate);
        d.addProperty("driverphone", phone);
        for (JsonObject v : vehicles) {
            if (v.get("vehiclename").getAsString().equals(plate)) {
                d.addProperty("orgname", v.get("orgname").getAsString());
            }
        }
        drivers.add(d);
        driverIdNumbers.add(idNumber);
    }

    /** A call answered with status 0 and this message. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    static void register(StubServer server) {
        final LifeHandlers h = new LifeHandlers();
        server.route("/Api/Traffic/getMaintenance", new StubServer.Handler() {
            public Response handle(Request r) { return h.reply(r, 0); }
        });
        server.route("/Api/Traffic/getVehicle", new StubServer.Handler() {
            public Response handle(Request r) { return h.reply(r, 1); }
        });
        server.route("/Api/Traffic/getDriver", new StubServer.Handler() {
            public Response handle(Request r) { return h.reply(r, 2); }
        });
    }

    Response reply(Request r, int call) {
        JsonObject out = new JsonObject();
        try {
            // A '+' of the Base64 text arrives as a space once the query is decoded.
            String data = r.param("data");
            JsonObject in = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(
                    data == null ? "" : data.replace(' ', '+')), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer = call == 0 ? maintenance(in) : call == 1 ? vehicle(in) : driver(in);
            out.addProperty("status", 1);
            out.addProperty("data", Base64.getEncoder().encodeToString(
                    Response.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8)));
        } catch (Refusal e) {
            out.addProperty("status", 0);
            out.addProperty("info", e.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("status", 0);
            out.addProperty("info", "请求格式错误");
        }
        return Response.json(out);
    }

    private static String text(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString().trim() : "";
    }

    private static int page(JsonObject in) {
        try {
            return Math.max(0, Integer.parseInt(text(in, "page")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject pageOf(List<JsonObject> found, int page, String listName) {
        JsonArray a = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            a.add(found.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add(listName, a);
        o.addProperty("totalCount", String.valueOf(found.size()));
        o.addProperty("totalNum", found.size());
        return o;
    }

    JsonObject maintenance(JsonObject in) {
        String name = text(in, "name");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(text(in, "lat"));
            lng = Double.parseDouble(text(in, "lng"));
        } catch (NumberFormatException e) {
            throw new Refusal("缺少位置");
        }
        final double fLat = lat;
        final double fLng = lng;
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject g : garages) {
            if (name.isEmpty() || g.get("name").getAsString().contains(name)) {
                JsonObject copy = g.deepCopy();
                double m = TransitHandlers.distance(fLat, fLng, Double.parseDouble(g.get("lat").getAsString()),
                        Double.parseDouble(g.get("lng").getAsString()));
                // in kilometres, as the app shows it ("0.51km")
                copy.addProperty("distance", String.format(Locale.US, "%.2f", m / 1000));
                found.add(copy);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(Double.parseDouble(a.get("distance").getAsString()), Double.parseDouble(b.get("distance").getAsString()));
            }
        });
        return pageOf(found, page(in), "mainList");
    }

    JsonObject vehicle(JsonObject in) {
        String plate = text(in, "vehiclename");
        for (JsonObject v : vehicles) {
            if (v.get("vehiclename").getAsString().equalsIgnoreCase(plate)) {
                return v.deepCopy();
            }
        }
        throw new Refusal("未查询到该车辆信息");
    }

    JsonObject driver(JsonObject in) {
        String key = text(in, "certid");
        String type = text(in, "type");
        if (key.isEmpty()) {
            throw new Refusal("请输入查询内容");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (int i = 0; i < drivers.size(); i++) {
            JsonObject d = drivers.get(i);
            boolean match;
            if ("2".equals(type)) {
                match = d.get("drivername").getAsString().contains(key);
            } else if ("3".equals(type)) {
                match = driverIdNumbers.get(i).equalsIgnoreCase(key);
            } else {
                match = d.get("drivercertificateid").getAsString().equalsIgnoreCase(key);
            }
            if (match) {
                found.add(d);
            }
        }
        if (found.isEmpty()) {
            throw new Refusal("未查询到驾驶员信息");
        }
        return pageOf(found, page(in), "driverList");
    }
}
