// Stand-in server: the map service's POI search and reverse geocoding (the AMap SDK stand-in's /amap/poi and /amap/regeocode) over MapPlacesStore.
package com.alronor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * GET /amap/poi?keywords=&types=&city=&citylimit=&page=(from 1)&offset=(page size)[&lat=&lng=&radius=]
 * answers {"count": all matches, "pois": [the page's POIs]}; GET /amap/regeocode?lat=&lng=&radius=
 * answers {"regeocode": {formatted_address, province, city, citycode, district, adcode, township,
 * pois (within the radius, nearest first)}}. Bad numbers give code 1000.
 */
public class MapHandlers {
    static final int DEFAULT_PAGE_SIZE = 20;
    static final double DEFAULT_POI_RADIUS = 3000;
    static final double DEFAULT_REGEOCODE_RADIUS = 1000;

    private final MapPlacesStore store;

    MapHandlers(MapPlacesStore store) {
        this.store = store;
    }

    static void register(StubServer server, MapPlacesStore store) {
        final MapHandlers h = new MapHandlers(store);
        server.route("/amap/poi", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.poi(r); }
        });
        server.route("/amap/regeocode", new StubServer.Handler() {
            public Response handle(Request r) throws Exception { return h.regeocode(r); }
        });
    }

    private static Double number(Request r, String name) throws Request.Failure {
        String v = r.param(name);
        if (v == null) {
            return null;
        }
        try {
            return Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new Request.Failure(1000, "参数格式错误 " + name);
        }
    }

    Response poi(Request r) throws Request.Failure {
        Double lat = number(r, "lat");
        Double lng = number(r, "lng");
        Double radius = number(r, "radius");
        int page = Math.max(1, r.intParam("page", 1));
        int size = r.intParam("offset", DEFAULT_PAGE_SIZE);
        if (size <= 0) {
            size = DEFAULT_PAGE_SIZE;
        }
        List<MapPlacesStore.Hit> hits = store.search(r.param("keywords"), r.param("types"), r.param("city"),
                "true".equalsIgnoreCase(r.param("citylimit")), lat, lng, radius == null ? DEFAULT_POI_RADIUS : radius);
        JsonArray pois = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(hits.size(), from + size); i++) {
            pois.add(poiJson(hits.get((int) i).place));
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", hits.size());
        out.add("pois", pois);
        return Response.json(out);
    }

    Response regeocode(Request r) throws Request.Failure {
        Double lat = number(r, "lat");
        Double lng = number(r, "lng");
        if (lat == null || lng == null) {
            throw new Request.Failure(1000, "缺少参数 lat/lng");
        }
        Double radius = number(r, "radius");
        MapPlacesStore.Area area = store.nearestArea(lat, lng);
        JsonObject o = new JsonObject();
        JsonArray pois = new JsonArray();
        if (area == null) {
            // Outside the city: no address, no places.
            for (String key : new String[]{"formatted_address", "province", "city", "citycode", "district", "adcode", "township"}) {
                o.addProperty(key, "");
            }
        } else {
            List<MapPlacesStore.Hit> hits = store.near(lat, lng, radius == null ? DEFAULT_REGEOCODE_RADIUS : radius);
            for (MapPlacesStore.Hit hit : hits) {
                pois.add(poiJson(hit.place));
            }
            String formatted = MapPlacesStore.PROVINCE + MapPlacesStore.CITY + area.district + area.township;
            if (!hits.isEmpty()) {
                formatted += hits.get(0).place.name;
            }
            o.addProperty("formatted_address", formatted);
            o.addProperty("province", MapPlacesStore.PROVINCE);
            o.addProperty("city", MapPlacesStore.CITY);
            o.addProperty("citycode", MapPlacesStore.CITY_CODE);
            o.addProperty("district", area.district);
            o.addProperty("adcode", area.adcode);
            o.addProperty("township", area.township);
        }
        o.add("pois", pois);
        JsonObject out = new JsonObject();
        out.add("regeocode", o);
        return Response.json(out);
    }

    static JsonObject poiJson(MapPlacesStore.Place p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("address", p.address);
        o.addProperty("lat", p.lat);
        o.addProperty("lng", p.lng);
        o.addProperty("type", p.type);
        o.addProperty("typecode", p.typecode);
        o.addProperty("tel", p.tel);
        o.addProperty("province", MapPlacesStore.PROVINCE);
        o.addProperty("city", MapPlacesStore.CITY);
        o.addProperty("citycode", MapPlacesStore.CITY_CODE);
        o.addProperty("district", p.area.district);
        o.addProperty("adcode", p.area.adcode);
        o.add("photos", new JsonArray());
        return o;
    }
}
