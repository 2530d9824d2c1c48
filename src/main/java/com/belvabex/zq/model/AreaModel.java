package com.belvabex.zq.model;

/**
 * One area of the area list (/area/getarealist): its code and name.
 */
public class AreaModel {
    private int code;
    private String aname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }
}
