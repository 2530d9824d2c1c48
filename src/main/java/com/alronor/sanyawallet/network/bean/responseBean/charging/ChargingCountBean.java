/*
 * Holds one int count with plain accessors. An unset count reads as 0, the Java default.
 */
package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

public class ChargingCountBean implements Serializable {

    private int chargingcount;

    public int getChargingcount() {
        return chargingcount;
    }

    public void setChargingcount(int chargingcount) {
        this.chargingcount = chargingcount;
    }
}
