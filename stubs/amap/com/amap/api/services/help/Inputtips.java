// Stand-in for the AMap input suggestions: POIs matching the typed text from the stand-in server (GET /amap/poi), answered on the main looper.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.stub.StubJson;
import com.amap.stub.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final int TIP_COUNT = 10;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** GET /amap/poi?keywords=&city=&page=1&offset=10; each POI becomes a tip. A failure gives an empty list and the error code. */
    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        final InputtipsListener l = listener;
        StubServer.async(new StubServer.Work<List<Tip>>() {
            @Override
            public List<Tip> run() throws StubServer.Failure {
                if (q == null || q.getKeyword() == null || q.getKeyword().trim().isEmpty()) {
                    throw new StubServer.Failure(StubServer.CODE_INVALID_PARAMETER, "empty keyword");
                }
                Map<String, String> params = new LinkedHashMap<>();
                params.put("keywords", q.getKeyword().trim());
                params.put("city", q.getCity() == null ? "" : q.getCity());
                params.put("page", "1");
                params.put("offset", String.valueOf(TIP_COUNT));
                List<Tip> tips = new ArrayList<>();
                for (PoiItem p : StubJson.pois(StubServer.get("/amap/poi", params), null)) {
                    Tip tip = new Tip();
                    tip.setName(p.getTitle());
                    tip.setAddress(p.getSnippet());
                    tip.setDistrict(p.getProvinceName() + p.getCityName() + p.getAdName());
                    tip.setPostion(p.getLatLonPoint());
                    tips.add(tip);
                }
                return tips;
            }
        }, new StubServer.Done<List<Tip>>() {
            @Override
            public void done(List<Tip> tips, int code) {
                if (l != null) {
                    l.onGetInputtips(tips == null ? new ArrayList<Tip>() : tips, code);
                }
            }
        });
    }
}
