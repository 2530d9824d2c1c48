/*
 * Holds an int device status and three string ids, with plain accessors and a toString that lists
 * all four values.
 */
package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

public class QrCodeAnalysisBean implements Serializable {

    private int device_status;
    private String channel;
    private String pile_id;
    private String gun_id;

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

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

    /**
     * Lists the fields in declaration order. Strings are wrapped in single quotes and unset ones
     * print as 'null', so a fresh object gives "...{device_status=0, channel='null',
     * pile_id='null', gun_id='null'}". The label before the brace is a fixed literal.
     */
    @Override
    public String toString() {
        return "ElectricAnalysisQrCodeResponseBean{" +
                "device_status=" + device_status +
                ", channel='" + channel + '\'' +
                ", pile_id='" + pile_id + '\'' +
                ", gun_id='" + gun_id + '\'' +
                '}';
    }
}
