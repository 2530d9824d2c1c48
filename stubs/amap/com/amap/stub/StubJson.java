// Stand-in helper (not part of the AMap SDK): turns the stand-in server's POI JSON into PoiItem.
package com.amap.stub;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class StubJson {
    private StubJson() {
    }

    /**
     * One POI: {"id","name","address","lat","lng","type","typecode","tel","province","city",
     * "citycode","district","adcode","photos":[{"title","url"}]}. With a centre, distance is set
     * to the straight-line metres from it.
     */
    public static PoiItem poi(JSONObject o, LatLonPoint centre) throws StubServer.Failure {
        if (!o.has("lat") || !o.has("lng")) {
            throw new StubServer.Failure(StubServer.CODE_PROTOCOL, "POI without lat/lng: " + o);
        }
        LatLonPoint point = new LatLonPoint(o.optDouble("lat"), o.optDouble("lng"));
        PoiItem item = new PoiItem(str(o, "id"), point, str(o, "name"), str(o, "address"));
        item.setTypeDes(str(o, "type"));
        item.setTypeCode(str(o, "typecode"));
        item.setTel(str(o, "tel"));
        item.setProvinceName(str(o, "province"));
        item.setCityName(str(o, "city"));
        item.setCityCode(str(o, "citycode"));
        item.setAdName(str(o, "district"));
        item.setAdCode(str(o, "adcode"));
        List<Photo> photos = new ArrayList<>();
        JSONArray arr = o.optJSONArray("photos");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject p = arr.optJSONObject(i);
            if (p != null) {
                photos.add(new Photo(str(p, "title"), str(p, "url")));
            }
        }
        item.setPhotos(photos);
        if (centre != null) {
            item.setDistance((int) Math.round(StubServer.distance(centre.getLatitude(), centre.getLongitude(), point.getLatitude(), point.getLongitude())));
        }
        return item;
    }

    /** The string under key, or "" when it is missing or null. */
    public static String str(JSONObject o, String key) {
        return o.isNull(key) ? "" : o.optString(key, "");
    }

    /** The "pois" array of a server answer (missing means none). */
    public static List<PoiItem> pois(JSONObject answer, LatLonPoint centre) throws StubServer.Failure {
        List<PoiItem> list = new ArrayList<>();
        JSONArray arr = answer.optJSONArray("pois");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o != null) {
                list.add(poi(o, centre));
            }
        }
        return list;
    }
}
