package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

/** A page of stations near a point, or found by key; map=1 asks for all of them for the map. */
public class OrderRequest implements Serializable {
    private String key;
    private String lat;
    private String lng;
    private String map;
    private String page;

    public void setKey(String key) {
        this.key = key;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setPage(String page) {
        this.page = page;
    }

}
