// Stand-in for the AMap POI search: asks the stand-in server (GET /amap/poi) off the main thread and answers on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;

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

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        /** keyword, type (may be ""), city name or code ("" for the whole country). */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Page 0 and page 1 both ask for the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    /**
     * GET /amap/poi?keywords=&types=&city=&citylimit=&page=&offset=[&lat=&lng=&radius=]. With a
     * bound, each POI's distance is measured from its centre, POIs outside the radius are dropped
     * and, when asked, the page is sorted by distance. The result's query is the one searched.
     */
    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final OnPoiSearchListener l = listener;
        if (q == null) {
            StubServer.post(null, StubServer.CODE_INVALID_PARAMETER, new StubServer.Done<PoiResult>() {
                @Override
                public void done(PoiResult result, int code) {
                    if (l != null) {
                        l.onPoiSearched(null, code);
                    }
                }
            });
            return;
        }
        StubServer.async(new StubServer.Work<PoiResult>() {
            @Override
            public PoiResult run() throws StubServer.Failure {
                return search(q, b);
            }
        }, new StubServer.Done<PoiResult>() {
            @Override
            public void done(PoiResult result, int code) {
                if (l != null) {
                    l.onPoiSearched(result, code);
                }
            }
        });
    }

    static PoiResult search(Query q, final SearchBound b) throws StubServer.Failure {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keywords", q.getQueryString() == null ? "" : q.getQueryString());
        params.put("types", q.getCategory() == null ? "" : q.getCategory());
        params.put("city", q.getCity() == null ? "" : q.getCity());
        params.put("citylimit", String.valueOf(q.getCityLimit()));
        params.put("page", String.valueOf(Math.max(1, q.getPageNum())));
        params.put("offset", String.valueOf(q.getPageSize()));
        if (b != null && b.getCenter() != null) {
            params.put("lat", String.valueOf(b.getCenter().getLatitude()));
            params.put("lng", String.valueOf(b.getCenter().getLongitude()));
            params.put("radius", String.valueOf(b.getRange()));
        }
        JSONObject answer = StubServer.get("/amap/poi", params);
        List<PoiItem> pois = StubJson.pois(answer, b == null ? null : b.getCenter());
        if (b != null && b.getCenter() != null) {
            for (Iterator<PoiItem> it = pois.iterator(); it.hasNext(); ) {
                if (it.next().getDistance() > b.getRange()) {
                    it.remove();
                }
            }
            if (b.isDistanceSort()) {
                Collections.sort(pois, new Comparator<PoiItem>() {
                    @Override
                    public int compare(PoiItem x, PoiItem y) {
                        return Integer.compare(x.getDistance(), y.getDistance());
                    }
                });
            }
        }
        int count = answer.optInt("count", pois.size());
        int pageCount = q.getPageSize() > 0 ? (count + q.getPageSize() - 1) / q.getPageSize() : 1;
        return new PoiResult(q, b, pois, pageCount);
    }
}
