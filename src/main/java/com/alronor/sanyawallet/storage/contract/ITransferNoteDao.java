package com.alronor.sanyawallet.storage.contract;

import com.alronor.sanyawallet.model.TransferNoteModel;

import java.util.List;

/** The route-planner destinations the user keeps. */
public interface ITransferNoteDao {
    List<TransferNoteModel> findAll();

    long save(TransferNoteModel model);

    void deleteByEndadr(String endadr);

    void deleteById(long id);

    void deleteAll();

    void updateNote(TransferNoteModel model);
}
