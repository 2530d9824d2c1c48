/*
 * Caches TradeRecordModel rows in lms_funds_record, whose columns use names that differ from the
 * model's. toContentValues renames the fields and adds uid and a millisecond time, and readRow
 * reverses the mapping. saveAll inserts a batch in one transaction and skips any record whose
 * trade number is already stored in refundno. loadPage reads the current user's records one page
 * at a time, newest time first, with lastid marking where the previous page ended.
 */
package com.alronor.sanyawallet.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lms.support.log.AppLogger;
import com.lms.support.util.TimeUtils;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.dao.BaseDao;
import com.alronor.sanyawallet.storage.dao.TradeRecordDao;

import io.swagger.client.model.TradeRecordModel;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordStore extends BaseDao<TradeRecordModel>  implements TradeRecordDao {

    @Override
    public Object parseOne(Cursor cursor) {
        return readRow(cursor);
    }

    @Override
    public List<TradeRecordModel> loadPage(int size, int lastid, int refundtype) {
        String table = "lms_funds_record";
        StringBuffer selection = new StringBuffer();
        // The filter is built as literal SQL with the numbers written into it, so queryList gets
        // null selectionArgs.
        selection.append("uid = ");
        selection.append(UserSession.getInstance().getUid());
        // Example: uid 5, lastid 0, refundtype 2 gives "uid = 5 and id > 0 and refundtype = 2",
        // the first page. lastid 120 gives "id < 120" instead, the rows after a page whose last id
        // was 120.
        if (lastid == 0) {
            selection.append(" and id > ");
        } else {
            selection.append(" and id < ");
        }

        selection.append(lastid);
        // A refundtype of 0 or below adds no type filter, so records of every type are returned.
        if (refundtype > 0) {
            selection.append(" and refundtype = ");
            selection.append(refundtype);
        }

        // Records with the same time are ordered by id, highest first.
        String sortOrder = "time desc,id desc";

        return queryList(table, null, selection.toString(), null, null, null, sortOrder, size);
    }

    @Override
    public void saveAll(List<TradeRecordModel> list) {
        String table = "lms_funds_record";
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        Cursor cursor = null;
        long ret;

        try {
            for (TradeRecordModel model : list) {
                // Each record gets its own count query. The duplicate check compares only the
                // refundno column with the record's tradeno.
                cursor = db.rawQuery(String.format("select count(*) as c from %s where refundno = ?", table),
                        new String[]{String.valueOf(model.getTradeno())});

                int c = 0;
                if (cursor != null && cursor.moveToNext()) {
                    c = cursor.getInt(0);
                    AppLogger.getInstance().d("select id:%d,count:%d.", model.getId(), c);
                }
                // The cursor is closed on every pass so only one is open at a time. Setting it to
                // null keeps finally from closing it a second time.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }

                // An existing record is skipped, not updated, so its stored values stay as they
                // were.
                if (c > 0) {
                    continue;
                }

                ret = db.insert(table, null, toContentValues(model));
                AppLogger.getInstance().d("insert successful ret:%d.", ret);
            }

            // This is reached only when every record was handled. A RuntimeException skips it, and
            // endTransaction then rolls back the whole batch.
            db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            // The error is logged and not rethrown, so the caller cannot tell that nothing was
            // saved.
            AppLogger.getInstance().e(e, "insert error.");
        } finally {
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public List<TradeRecordModel> parseList(Cursor cursor) {
        List<TradeRecordModel> models = new ArrayList<TradeRecordModel>();

        while (cursor.moveToNext()) {
            models.add(readRow(cursor));
        }

        return models;
    }

    /**
     * Reads the fields back from the columns toContentValues writes them to.
     */
    public TradeRecordModel readRow(Cursor cursor) {
        TradeRecordModel model = new TradeRecordModel();
        // time and uid are not read back onto the model.
        model.setId(cursor.getInt(cursor.getColumnIndex("id")));
        model.setCreatat(cursor.getString(cursor.getColumnIndex("creatat")));
        model.setIsplus(cursor.getInt(cursor.getColumnIndex("isplus")));
        model.setTradeno(cursor.getString(cursor.getColumnIndex("refundno")));
        model.setOuttradeno(cursor.getString(cursor.getColumnIndex("orderid")));
        model.setTradetype(cursor.getInt(cursor.getColumnIndex("refundtype")));
        model.setAmount(cursor.getInt(cursor.getColumnIndex("moneycount")));
        model.setProductdesc(cursor.getString(cursor.getColumnIndex("content")));
        return model;
    }

    @Override
    public ContentValues toContentValues(TradeRecordModel model) {
        ContentValues values = super.toContentValues(model);
        // lms_funds_record names the model's fields refundno, orderid, refundtype, moneycount and content.
        values.put("refundno", model.getTradeno());
        values.put("orderid", model.getOuttradeno());
        values.put("refundtype", model.getTradetype());
        values.put("moneycount", model.getAmount());
        values.put("content", model.getProductdesc());
        // After this removal each value reaches the table only under its lms_funds_record column
        // name. oriprice, afterbalance, extra and remark are not stored at all.
        for (String key : new String[]{"tradeno", "outtradeno", "amount", "oriprice", "afterbalance", "tradetype", "productdesc", "extra", "remark"}) values.remove(key);
        values.put("uid", UserSession.getInstance().getUid());
        // The millisecond time made from creatat is what loadPage sorts on first.
        values.put("time", TimeUtils.toMillis(model.getCreatat()));

        return values;
    }
}
