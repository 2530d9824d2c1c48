package com.alronor.sanyawallet.storage.contract;

import com.alronor.sanyawallet.model.TransferSearchModel;

import java.util.List;

/** The route-planner searches the user made. */
public interface ITransferSearchDao {
    List<TransferSearchModel> findAll();

    long save(TransferSearchModel model);

    void deleteByAddress(String startAddr, String endAddr);

    void deleteAll();
}
