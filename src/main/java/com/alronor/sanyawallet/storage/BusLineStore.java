/*
 * Stores BusLineModel rows in the SQLite table lms_bus_line through BaseDao, and limits every
 * query and delete to the current UserSession uid. save first deletes any row with the same lineid
 * and isup for that user and then inserts, so one line in one direction keeps a single row.
 * toValues turns a model into insert values, and readRow turns a cursor row back into a model for
 * parseOne and parseList. loadAll returns the newest id first.
 */
package com.alronor.sanyawallet.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.dao.BaseDao;
import com.alronor.sanyawallet.storage.dao.BusLineDao;

import io.swagger.client.model.BusLineModel;

import java.util.ArrayList;
import java.util.List;

public class BusLineStore extends BaseDao implements BusLineDao {

    @Override
    public ContentValues toContentValues(Object entity) {
        BusLineModel model = (BusLineModel) entity;
        return toValues(model);
    }

    @Override
    public Object parseOne(Cursor cursor) {
        return readRow(cursor);
    }

    @Override
    public List<BusLineModel> loadAll() {
        String selection = "uid = ?";
        String[] selectionArgs = {String.valueOf(UserSession.getInstance().getUid())};
        String sortOrder = "id desc";
        String table = "lms_bus_line";

        List<BusLineModel> list = queryList(table, null, selection, selectionArgs, null, null, sortOrder, null);

        // An empty table gives null rather than an empty list, so callers must check for null.
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    public long save(BusLineModel model) {
        String table = "lms_bus_line";
        remove(model.getLineid(), model.getIsup());

        ContentValues values = toValues(model);
        // The id key is dropped, so the stored id comes from the table and not from the model.
        values.remove("id");

        return insert(table, null, values);
    }

    @Override
    public void remove(int lineId, int isup) {
        String table = "lms_bus_line";
        String selection = "uid = ? and lineid = ? and isup = ?";
        String[] selectionArgs = {String.valueOf(UserSession.getInstance().getUid()), String.valueOf(lineId), String.valueOf(isup)};
        delete(table, selection, selectionArgs);
    }

    @Override
    public void clear() {
        String table = "lms_bus_line";
        String selection = "uid = ?";
        String[] selectionArgs = {String.valueOf(UserSession.getInstance().getUid())};
        delete(table, selection, selectionArgs);
    }

    @Override
    public List<BusLineModel> parseList(Cursor cursor) {
        List<BusLineModel> models = new ArrayList<BusLineModel>();

        // Rows are read from the cursor's current position onward. A cursor that has already moved
        // yields only the rows left after it.
        while (cursor.moveToNext()) {
            models.add(readRow(cursor));
        }

        return models;
    }

    /**
     * Only the listed columns are read, so busstations and uid are never set on the returned
     * model.
     */
    public BusLineModel readRow(Cursor cursor) {
        BusLineModel busLineModel = new BusLineModel();
        busLineModel.setIsup(cursor.getInt(cursor.getColumnIndex("isup")));
        busLineModel.setLineid(cursor.getInt(cursor.getColumnIndex("lineid")));
        busLineModel.setLinename(cursor.getString(cursor.getColumnIndex("linename")));
        busLineModel.setPrice(cursor.getString(cursor.getColumnIndex("price")));
        busLineModel.setStartname(cursor.getString(cursor.getColumnIndex("startname")));
        busLineModel.setTerminusname(cursor.getString(cursor.getColumnIndex("terminusname")));
        busLineModel.setTheend(cursor.getString(cursor.getColumnIndex("theend")));
        busLineModel.setThefirst(cursor.getString(cursor.getColumnIndex("thefirst")));
        busLineModel.setIspart(cursor.getInt(cursor.getColumnIndex("ispart")));
        return busLineModel;
    }

    public ContentValues toValues(BusLineModel model) {
        ContentValues values = super.toContentValues(model);
        // busstations is removed, so a line's stations are not stored here and readRow cannot
        // restore them.
        values.remove("busstations");
        // Writing the session uid ties the row to the same user that loadAll, remove and clear
        // filter on.
        values.put("uid", UserSession.getInstance().getUid());
        return values;
    }
}
