/*
 * Stores BusStationModel rows in lms_site for the current UserSession uid, using BaseDao helpers
 * and direct SQLiteDatabase calls. save is an upsert inside one transaction: it counts the rows
 * that match uid and stationid, updates them when any exist, and otherwise inserts. loadAll,
 * removeByStationId and clear each filter on uid. readRow and toValues map between cursor columns
 * and the model, and parseOne, parseList and toContentValues use them.
 */
package com.alronor.sanyawallet.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.dao.BaseDao;
import com.alronor.sanyawallet.storage.dao.BusStationDao;

import io.swagger.client.model.BusStationModel;

import java.util.ArrayList;
import java.util.List;

public class BusStationStore extends BaseDao implements BusStationDao {

    @Override
    public ContentValues toContentValues(Object entity) {
        BusStationModel model = (BusStationModel) entity;
        return toValues(model);
    }

    @Override
    public Object parseOne(Cursor cursor) {
        return readRow(cursor);
    }

    @Override
    public List<BusStationModel> loadAll() {
        String table = "lms_site";
        String selection = "uid = ?";
        String[] selectionArgs = {String.valueOf(UserSession.getInstance().getUid())};
        String sortOrder = "id desc";

        List<BusStationModel> list = queryList(table, null, selection, selectionArgs, null, null, sortOrder, null);

        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    public long save(BusStationModel model) {
        String table = "lms_site";
        // dbHelper comes from BaseDao. The writable database is needed here to open a transaction
        // around the count and the write.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        Cursor cursor = null;
        // This is the value returned when no write produced a result, for example when a
        // RuntimeException is caught.
        long ret = -1;

        try {
            // The existence check matches stationid and the current uid, as the update below does.
            cursor = db.rawQuery(String.format("select count(*) as c from %s where uid = ? and stationid = '%s'", table, String.valueOf(model.getStationid())),
                    new String[]{String.valueOf(UserSession.getInstance().getUid())});

            int c = 0;
            // If the count query returns no row, c stays 0 and the model is inserted.
            if (cursor != null && cursor.moveToNext()) {
                c= cursor.getInt(0);
                AppLogger.getInstance().d("select stationid:%d,count:%d.", model.getStationid(), c);
            }

            ContentValues values = toValues(model);
            // Example: for uid 5, when station 12 already has a row, c is 1 and that row is
            // updated. When it has none, c is 0 and a new row is inserted.
            if(c > 0) {
                // Here ret is BaseDao.update's result. In the insert branch it is
                // SQLiteDatabase.insert's row id, or -1 when the insert fails.
                ret = update(table, values, "uid = ? and stationid = ?",
                        new String[]{String.valueOf(UserSession.getInstance().getUid()), String.valueOf(model.getStationid())});
                AppLogger.getInstance().d("update successful ret:%d.", ret);
            } else {
                ret = db.insert(table, null, values);
                AppLogger.getInstance().d("insert successful ret:%d.", ret);
            }

            // This line is reached only when no exception was thrown. Without it, endTransaction
            // rolls back the count and the write.
            db.setTransactionSuccessful();

        } catch (RuntimeException e) {
            // The error is logged and not rethrown. The transaction is rolled back, and the caller
            // gets whatever ret held, -1 if no write had returned.
            AppLogger.getInstance().e(e, "insert error.");
        } finally {
            // endTransaction runs in finally, so the transaction is closed on success and on
            // failure. The cursor is closed afterwards.
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    @Override
    public void removeByStationId(int stationId) {
        String table = "lms_site";
        String selection = "uid = ? and stationid = ?";
        String[] selectionArgs = {String.valueOf(UserSession.getInstance().getUid()), String.valueOf(stationId)};
        // Only the current user's row for this station is removed. The same stationid stored under
        // other uids stays.
        delete(table, selection, selectionArgs);
    }

    @Override
    public void clear() {
        String table = "lms_site";
        String selection = "uid = ?";
        String[] selectionArgs = {String.valueOf(UserSession.getInstance().getUid())};
        delete(table, selection, selectionArgs);
    }


    @Override
    public List<BusStationModel> parseList(Cursor cursor) {
        List<BusStationModel> models = new ArrayList<BusStationModel>();

        while (cursor.moveToNext()) {
            models.add(readRow(cursor));
        }

        return models;
    }

    /**
     * id and uid are not read back, so the returned model carries only station data.
     */
    public BusStationModel readRow(Cursor cursor) {
        BusStationModel model = new BusStationModel();
        model.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
        model.setGpscount(cursor.getInt(cursor.getColumnIndex("gpscount")));
        model.setLat(cursor.getString(cursor.getColumnIndex("lat")));
        model.setLon(cursor.getString(cursor.getColumnIndex("lon")));
        model.setPassline(cursor.getString(cursor.getColumnIndex("passline")));
        model.setStationid(cursor.getInt(cursor.getColumnIndex("stationid")));
        model.setStationname(cursor.getString(cursor.getColumnIndex("stationname")));

        return model;
    }

    public ContentValues toValues(BusStationModel model) {
        ContentValues values = super.toContentValues(model);
        // uid is added on top of the model's fields so the row matches the uid filters that save,
        // loadAll and the delete methods use.
        values.put("uid", UserSession.getInstance().getUid());

        return values;
    }
}
