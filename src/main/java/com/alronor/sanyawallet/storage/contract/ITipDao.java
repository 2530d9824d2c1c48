package com.alronor.sanyawallet.storage.contract;

import com.amap.api.services.help.Tip;

import java.util.List;

/** The place search tips the user picked before. */
public interface ITipDao {
    List<Tip> findAll();

    long save(Tip tip);

    void deleteByName(String name);

    void deleteAll();
}
