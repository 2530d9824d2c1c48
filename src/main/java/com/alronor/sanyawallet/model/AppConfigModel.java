/*
 * ObjectBox entity holding one securityinfo string under a long id; AppConfigModelCursor writes it
 * and stores the assigned id back through setId.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AppConfigModel {
    /**
     * Left at 0, the store assigns a new id on put.
     */
    @Id
    long id;
    String securityinfo;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getSecurityinfo() { return securityinfo; }
    public void setSecurityinfo(String securityinfo) {
        this.securityinfo = securityinfo;
    }

}
