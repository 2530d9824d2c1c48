/*
 * Carries three string identifiers (pile_id, gun_id, oid) in one Serializable holder; every
 * accessor reads or writes its field directly with no checks, so any of them may be null.
 */
package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

public class GunOrderInfo implements Serializable {
    private String pile_id;
    private String gun_id;
    private String oid;

    public String getPile_id() {
        return pile_id;
    }

    public void setPile_id(String pile_id) {
        this.pile_id = pile_id;
    }

    public String getGun_id() {
        return gun_id;
    }

    public void setGun_id(String gun_id) {
        this.gun_id = gun_id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
