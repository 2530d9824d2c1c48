/*
 * Records the current user's route searches in the lms_transfer_search table, each as a start and
 * end address with coordinates. save first removes any row with the same start and end pair and
 * then inserts, so a repeated search leaves one row. All queries and deletes are limited to the
 * UserSession user id, and the model's type value is never stored.
 */
package com.alronor.sanyawallet.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.dao.BaseDao;
import com.alronor.sanyawallet.storage.contract.ITransferSearchDao;

import java.util.ArrayList;
import java.util.List;

public class TransferSearchDao extends BaseDao implements ITransferSearchDao {
    @Override
    public ContentValues toContentValues(Object entity) {
        // Only TransferSearchModel instances are accepted; any other type throws a
        // ClassCastException.
        return toContentValues((TransferSearchModel) entity);
    }

    @Override
    public Object parseOne(Cursor c) {
        return readFromCursor(c);
    }

    @Override
    public List<TransferSearchModel> findAll() {
        return queryList("lms_transfer_search", null, "uid = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId())}, null, null, null, null);
    }

    @Override
    public long save(TransferSearchModel model) {
        //同一条记录不保留
        deleteByAddress(model.getStartadr(), model.getEndadr());

        // The old row for this pair was deleted above, so after this insert the user has one row
        // for these start and end addresses.
        ContentValues values = toContentValues(model);
        values.remove("id");
        // type is not a column; the row belongs to the session user, as findAll reads it.
        values.remove("type");
        values.put("uid", UserSession.getInstance().getUserId());
        return insert("lms_transfer_search", null, values);
    }

    @Override
    public void deleteByAddress(String startAddr, String endAddr) {
        // A row matches only when both addresses are equal, so the same end with a different start
        // stays a separate row.
        delete("lms_transfer_search", "uid = ? and startadr = ? and endadr = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()), startAddr, endAddr});
    }

    @Override
    public void deleteAll() {
        delete("lms_transfer_search", "uid = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId())});
    }

    @Override
    public List<TransferSearchModel> parseList(Cursor c) {
        List<TransferSearchModel> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(readFromCursor(c));
        }
        return list;
    }

    /**
     * id and type are not read back, so models from findAll carry only addresses and coordinates.
     */
    public TransferSearchModel readFromCursor(Cursor c) {
        TransferSearchModel model = new TransferSearchModel();
        model.setEndadr(c.getString(c.getColumnIndex("endadr")));
        model.setStartadr(c.getString(c.getColumnIndex("startadr")));
        model.setEndLat(c.getDouble(c.getColumnIndex("endLat")));
        model.setEndLon(c.getDouble(c.getColumnIndex("endLon")));
        model.setStartLat(c.getDouble(c.getColumnIndex("startLat")));
        model.setStartLon(c.getDouble(c.getColumnIndex("startLon")));
        return model;
    }

    public ContentValues toContentValues(TransferSearchModel model) {
        ContentValues values = super.toContentValues(model);
        // type is removed here as well as in save, so any caller of this overload gets values
        // without it.
        values.remove("type");
        values.put("uid", UserSession.getInstance().getUserId());
        return values;
    }

}
