package com.alronor.sanyawallet.storage.dao;

import io.swagger.client.model.TradeRecordModel;

import java.util.List;

/** The trade records kept on the device. */
public interface TradeRecordDao {
    List<TradeRecordModel> loadPage(int size, int lastid, int refundtype);

    void saveAll(List<TradeRecordModel> list);
}
