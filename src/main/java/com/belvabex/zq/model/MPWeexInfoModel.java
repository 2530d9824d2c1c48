package com.belvabex.zq.model;

/**
 * A mini program as the server describes it: id, description and system type (2 for a game).
 */
public class MPWeexInfoModel {
    private String mpid;
    private String mpdesc;
    private Integer systemtype;

    public String getMpid() {
        return mpid;
    }

    public void setMpid(String mpid) {
        this.mpid = mpid;
    }

    public String getMpdesc() {
        return mpdesc;
    }

    public void setMpdesc(String mpdesc) {
        this.mpdesc = mpdesc;
    }

    public Integer getSystemtype() {
        return systemtype;
    }

    public void setSystemtype(Integer systemtype) {
        this.systemtype = systemtype;
    }
}
