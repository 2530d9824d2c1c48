package com.alronor.sanyawallet.storage.dao;

import io.swagger.client.model.BusStationModel;

import java.util.List;

/** The bus stations the user saved. */
public interface BusStationDao {
    List<BusStationModel> loadAll();

    long save(BusStationModel model);

    void removeByStationId(int stationId);

    void clear();
}
