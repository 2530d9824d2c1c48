/*
 * Keeps the current user's transfer notes in the lms_transfer_note table. Each TransferNoteModel
 * becomes column values through the base mapping plus a uid, and readFromCursor reads a row back
 * into id, size, end address and end coordinates. Every read, update and delete filters on the
 * UserSession user id, so a note is only reached through its owner's session. Inserts and updates
 * drop the id value, so the row key is never written from the model.
 */
package com.alronor.sanyawallet.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.dao.BaseDao;
import com.alronor.sanyawallet.storage.contract.ITransferNoteDao;

import java.util.ArrayList;
import java.util.List;

public class TransferNoteDao extends BaseDao implements ITransferNoteDao {
    @Override
    public ContentValues toContentValues(Object entity) {
        // Only TransferNoteModel instances are accepted; any other type throws a
        // ClassCastException.
        return toContentValues((TransferNoteModel) entity);
    }

    @Override
    public Object parseOne(Cursor c) {
        return readFromCursor(c);
    }

    @Override
    public List<TransferNoteModel> findAll() {
        return queryList("lms_transfer_note", null, "uid = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId())}, null, null, null, null);
    }

    public TransferNoteModel findBySize(String size) {
        // A note is returned only when exactly one row of this user has the size. No match or
        // several matches give null; for example, two rows with size "2" yield null.
        List<TransferNoteModel> list = queryList("lms_transfer_note", null, "uid = ? and size = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()),size}, null, null, null, null);
        if(list != null && list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public long save(TransferNoteModel model) {
        ContentValues values = toContentValues(model);
        // Removing id lets the table assign the key, so a model that was read earlier is stored as
        // a new row.
        values.remove("id");
        // The row belongs to the session user, as findAll reads it.
        values.put("uid", UserSession.getInstance().getUserId());
        return insert("lms_transfer_note", null, values);
    }

    @Override
    public void deleteByEndadr(String endadr) {
        delete("lms_transfer_note", "uid = ? and endadr = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()), endadr});
    }

    @Override
    public void deleteById(long id) {
        delete("lms_transfer_note", "uid = ? and id = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(id)});
    }

    @Override
    public void deleteAll() {
        delete("lms_transfer_note", "uid = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId())});
    }

    @Override
    public void updateNote(TransferNoteModel model) {
        ContentValues values = toContentValues(model);
        // The id goes into the where clause and not into the values, so the note's fields change
        // but its key stays. A model whose id belongs to another user matches no row.
        values.remove("id");
        update("lms_transfer_note", values, "uid = ? and id = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(model.getId())});
    }

    @Override
    public List<TransferNoteModel> parseList(Cursor c) {
        List<TransferNoteModel> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(readFromCursor(c));
        }
        return list;
    }

    public TransferNoteModel readFromCursor(Cursor c) {
        TransferNoteModel noteModel = new TransferNoteModel();
        noteModel.setId(c.getLong(c.getColumnIndex("id")));
        noteModel.setSize(c.getString(c.getColumnIndex("size")));
        noteModel.setEndadr(c.getString(c.getColumnIndex("endadr")));
        noteModel.setEndLat(c.getDouble(c.getColumnIndex("endLat")));
        noteModel.setEndLon(c.getDouble(c.getColumnIndex("endLon")));

        return noteModel;

    }

    public ContentValues toContentValues(TransferNoteModel note) {
        // BaseDao's mapping supplies the note's columns, and uid is added on top, so every caller
        // of this overload gets a row owned by the session user.
        ContentValues values = super.toContentValues(note);
        values.put("uid", UserSession.getInstance().getUserId());
        return values;
    }
}
