package com.alronor.sanyawallet.storage.dao;

import io.swagger.client.model.BusLineModel;

import java.util.List;

/** The bus lines the user saved. */
public interface BusLineDao {
    List<BusLineModel> loadAll();

    long save(BusLineModel model);

    void remove(int lineId, int isup);

    void clear();
}
