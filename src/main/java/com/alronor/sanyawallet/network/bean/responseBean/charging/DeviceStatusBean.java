/*
 * Holds a single int device status with plain accessors. An unset status reads as 0.
 */
package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

public class DeviceStatusBean implements Serializable {

    private int device_status;

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }

}
