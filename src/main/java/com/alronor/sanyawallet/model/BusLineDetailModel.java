/*
 * Plain holder pairing a bus station with a bus GPS reading and an isBusIn flag. Nothing is set at
 * construction, so both models are null and the flag is false until the setters run.
 */
package com.alronor.sanyawallet.model;

import io.swagger.client.model.BusGpsModel;
import io.swagger.client.model.BusStationModel;

public class BusLineDetailModel {
    private boolean isBusIn;
    private BusStationModel busStationModel;
    private BusGpsModel busGpsModel;

    public boolean isBusIn() {
        return isBusIn;
    }

    public void setBusIn(boolean busIn) {
        isBusIn = busIn;
    }

    public BusStationModel getBusStationModel() {
        return busStationModel;
    }

    public void setBusStationModel(BusStationModel busStationModel) {
        this.busStationModel = busStationModel;
    }

    public BusGpsModel getBusGpsModel() {
        return busGpsModel;
    }

    public void setBusGpsModel(BusGpsModel busGpsModel) {
        this.busGpsModel = busGpsModel;
    }
}
