// Stand-in for the AMap search SDK's POI search result page.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {
    private final PoiSearch.Query query;
    private final PoiSearch.SearchBound bound;
    private final ArrayList<PoiItem> pois;
    private final int pageCount;

    PoiResult(PoiSearch.Query query, PoiSearch.SearchBound bound, List<PoiItem> pois, int pageCount) {
        this.query = query;
        this.bound = bound;
        this.pois = new ArrayList<>(pois);
        this.pageCount = pageCount;
    }

    /** The query object the search was started with. */
    public PoiSearch.Query getQuery() {
        return query;
    }

    public PoiSearch.SearchBound getBound() {
        return bound;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The stand-in server gives no suggestions: always empty. */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return new ArrayList<>();
    }

    /** The stand-in server gives no suggestions: always empty. */
    public List<String> getSearchSuggestionKeywords() {
        return new ArrayList<>();
    }
}
