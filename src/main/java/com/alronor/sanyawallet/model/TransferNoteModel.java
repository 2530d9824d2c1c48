package com.alronor.sanyawallet.model;

import java.io.Serializable;

/**
 * A saved transfer destination ("home", "work" or one the user added). Field names are the
 * columns of lms_transfer_note (see TransferNoteDao); size is the note's label; an id above 0
 * means the note is stored.
 */
public class TransferNoteModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String size;
    private String endadr;
    private double endLat;
    private double endLon;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getEndadr() { return endadr; }
    public void setEndadr(String endadr) { this.endadr = endadr; }
    public double getEndLat() { return endLat; }
    public void setEndLat(double endLat) { this.endLat = endLat; }
    public double getEndLon() { return endLon; }
    public void setEndLon(double endLon) { this.endLon = endLon; }
}
