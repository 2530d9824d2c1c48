// Stand-in for the AMap reverse geocoder: asks the stand-in server (GET /amap/regeocode) and answers on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.stub.StubJson;
import com.amap.stub.StubServer;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeocodeSearch {
    /** Coordinate types of a RegeocodeQuery. */
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Blocking lookup (call it off the main thread). */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        try {
            return lookup(query);
        } catch (StubServer.Failure f) {
            throw new AMapException(f.getMessage(), f.code);
        }
    }

    /** The result (null on failure) and code reach onRegeocodeSearched on the main looper. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        StubServer.async(new StubServer.Work<RegeocodeResult>() {
            @Override
            public RegeocodeResult run() throws StubServer.Failure {
                return new RegeocodeResult(query, lookup(query));
            }
        }, new StubServer.Done<RegeocodeResult>() {
            @Override
            public void done(RegeocodeResult result, int code) {
                if (l != null) {
                    l.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    /**
     * GET /amap/regeocode?lat=&lng=&radius= answering {"regeocode":{"formatted_address",
     * "province","city","citycode","district","adcode","township","pois":[POI...]}}; POIs beyond
     * the radius are dropped and the rest sorted nearest first.
     */
    static RegeocodeAddress lookup(RegeocodeQuery query) throws StubServer.Failure {
        if (query == null || query.getPoint() == null) {
            throw new StubServer.Failure(StubServer.CODE_INVALID_PARAMETER, "no point");
        }
        final LatLonPoint p = query.getPoint();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("lat", String.valueOf(p.getLatitude()));
        params.put("lng", String.valueOf(p.getLongitude()));
        params.put("radius", String.valueOf((int) query.getRadius()));
        JSONObject answer = StubServer.get("/amap/regeocode", params);
        JSONObject r = answer.optJSONObject("regeocode");
        if (r == null) {
            throw new StubServer.Failure(StubServer.CODE_PROTOCOL, "no regeocode object");
        }
        List<PoiItem> pois = StubJson.pois(r, p);
        for (Iterator<PoiItem> it = pois.iterator(); it.hasNext(); ) {
            if (it.next().getDistance() > query.getRadius()) {
                it.remove();
            }
        }
        Collections.sort(pois, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Integer.compare(a.getDistance(), b.getDistance());
            }
        });
        return new RegeocodeAddress(StubJson.str(r, "formatted_address"), StubJson.str(r, "province"), StubJson.str(r, "city"),
                StubJson.str(r, "citycode"), StubJson.str(r, "district"), StubJson.str(r, "adcode"), StubJson.str(r, "township"), pois);
    }
}
