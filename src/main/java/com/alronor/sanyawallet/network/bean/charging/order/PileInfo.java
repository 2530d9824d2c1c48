/*
 * Wraps a single pile_id string in a Serializable holder; the getter and setter pass it through
 * unchecked.
 */
package com.alronor.sanyawallet.network.bean.charging.order;

import java.io.Serializable;

public class PileInfo implements Serializable {
    private String pile_id;

    public String getPile_id() {
        return pile_id;
    }

    public void setPile_id(String pile_id) {
        this.pile_id = pile_id;
    }
}
