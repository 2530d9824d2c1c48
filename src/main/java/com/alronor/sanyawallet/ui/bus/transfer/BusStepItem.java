/*
 * Plain holder that pairs an AMap bus route step with an int position; it only stores and returns
 * the two values set on it.
 */
package com.alronor.sanyawallet.ui.bus.transfer;

import com.amap.api.services.route.BusStep;

public class BusStepItem {

    private int position;

    private BusStep busStep;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BusStep getBusStep() {
        return busStep;
    }

    public void setBusStep(BusStep busStep) {
        this.busStep = busStep;
    }
}
