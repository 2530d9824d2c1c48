/*
 * Base for a sectioned list entry that is either a header carrying a title or a content row
 * carrying one item.
 */
package com.alronor.sanyawallet.ui.parking.model;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable{
    public boolean isHeader;
    public T t;
    public String header;


    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T content) {
        this.isHeader = false;
        this.header = null;
        this.t = content;
    }
}
