package com.alronor.sanyawallet.model;

import java.io.Serializable;

/**
 * One transfer search: start and end address with coordinates. Field names are the columns of
 * lms_transfer_search (see TransferSearchDao); type says which end was just picked
 * (1 start, 2 end, 3 swapped) and is not stored.
 */
public class TransferSearchModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int type;
    private String startadr;
    private double startLat;
    private double startLon;
    private String endadr;
    private double endLat;
    private double endLon;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getStartadr() { return startadr; }
    public void setStartadr(String startadr) { this.startadr = startadr; }
    public double getStartLat() { return startLat; }
    public void setStartLat(double startLat) { this.startLat = startLat; }
    public double getStartLon() { return startLon; }
    public void setStartLon(double startLon) { this.startLon = startLon; }
    public String getEndadr() { return endadr; }
    public void setEndadr(String endadr) { this.endadr = endadr; }
    public double getEndLat() { return endLat; }
    public void setEndLat(double endLat) { this.endLat = endLat; }
    public double getEndLon() { return endLon; }
    public void setEndLon(double endLon) { this.endLon = endLon; }
}
