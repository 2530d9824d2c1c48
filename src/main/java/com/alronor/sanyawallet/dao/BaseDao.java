/*
 * Opens the shared database helper and runs insert, query, count, update and delete on it, logging
 * any RuntimeException and returning a default result instead of throwing. Each write runs inside
 * its own transaction, and each query closes its cursor before returning. Subclasses turn cursor
 * rows into objects through parseOne and parseList, which the query methods call while the cursor
 * is still open. toContentValues goes the other way, turning a model's declared fields into
 * column/value pairs for insert or update.
 */
package com.alronor.sanyawallet.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lms.support.log.AppLogger;
import com.alronor.sanyawallet.database.DbHelper;
import com.alronor.sanyawallet.database.DbManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库Dao基类，包装数据库事务
 */
public abstract class BaseDao<T> {
    /**
     * 数据库连接接口
     */
    protected DbHelper dbHelper;

    /**
     * Takes the helper once, when the object is built; a later DbManager close and getInstance
     * gives new DAOs a new helper but leaves this reference unchanged.
     */
    public BaseDao() {
        dbHelper = DbManager.getInstance().getHelper();
    }


    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails inside the
     * library, or 0 when a RuntimeException reaches the catch block.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        long rowId = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            rowId = db.insert(table, nullColumnHack, values);
            db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            AppLogger.getInstance().e(e, "insert error.");
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, so an exception
            // before it rolls the insert back.
            db.endTransaction();
        }
        return rowId;
    }

    /**
     * Returns null when the query finds no rows or throws. Otherwise parseOne reads the first row.
     */
    public <T> T queryFirst(
            String table,
            String[] columns,
            String selection,
            String[] selectionArgs,
            String groupBy,
            String having,
            String orderBy,
            Integer limit
    ) {
        T data = null;
        Cursor cursor = null;
        try {
            if (limit != null) {
                // The limit is passed as text, so a limit of 1 becomes the clause "1"; a null
                // limit means no LIMIT clause.
                cursor = dbHelper.getReadableDatabase().query(
                        table, columns, selection, selectionArgs, groupBy, having, orderBy, "" + limit
                );
            } else {
                cursor = dbHelper.getReadableDatabase().query(
                        table, columns, selection, selectionArgs, groupBy, having, orderBy
                );
            }
            if (cursor != null && cursor.getCount() > 0) {
                // parseOne reads from the current position, so the cursor has to be moved off its
                // before-first position first.
                cursor.moveToFirst();
                data = parseOne(cursor);
            }
        } catch (RuntimeException e) {
            AppLogger.getInstance().e(e, "query error.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Returns an empty list if the query throws. parseList gets the cursor before its first row,
     * and the cursor is closed right after, so parseList must not keep it.
     */
    public <T> List<T> queryList(
            String table,
            String[] columns,
            String selection,
            String[] selectionArgs,
            String groupBy,
            String having,
            String orderBy,
            Integer limit) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        try {
            if (limit != null) {
                cursor = dbHelper.getReadableDatabase().query(
                        table, columns, selection, selectionArgs, groupBy, having, orderBy, "" + limit
                );
            } else {
                cursor = dbHelper.getReadableDatabase().query(
                        table, columns, selection, selectionArgs, groupBy, having, orderBy
                );
            }
            list = parseList(cursor);
        } catch (RuntimeException e) {
            AppLogger.getInstance().e(e, "query error.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Counts by running the full query and reading the cursor's row count, with no grouping or
     * ordering.
     */
    public int count(
            String table,
            String[] columns,
            String selection,
            String[] selectionArgs) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(
                    table, columns, selection, selectionArgs, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (RuntimeException e) {
            AppLogger.getInstance().e(e, "query error.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Returns the number of rows changed, or 0 if an exception rolled the transaction back.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int rowCount = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            rowCount = db.update(table, values, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            AppLogger.getInstance().e(e, "update error.");
        } finally {
            db.endTransaction();
        }
        return rowCount;
    }

    /**
     * Returns the number of rows deleted, or 0 after a rollback.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        int rowCount = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            rowCount = db.delete(table, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            AppLogger.getInstance().e(e, "delete error.");
        } finally {
            db.endTransaction();
        }
        return rowCount;
    }

    /**
     * 把Model转换为ContentValue
     *
     * @param model 对象Bean,内部成员名与数据库字段名匹配
     * @return ContentValues 键值对，内部成员名与数据库字段名匹配
     */
    public ContentValues toContentValues(T model) {
        // getDeclaredFields covers only the runtime class itself, so fields inherited from a
        // superclass are not written.
        Field[] fields = model.getClass().getDeclaredFields();
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                // Takes the text after the last dot of Field.toString, so "private
                // java.lang.String com.x.User.nickname" gives "nickname"; this name must match a
                // column.
                String fieldName = field.toString().substring(field.toString().lastIndexOf(".") + 1);
                Object fieldValue = field.get(model);
                // These two names are skipped so that they never become column keys.
                if (!fieldName.equals("serialVersionUID") && !fieldName.equals("$change")) {
                    if (fieldValue != null) {
                        values.put(fieldName, String.valueOf(fieldValue));
                    } else {
                        // A null field is stored as an empty string, not SQL NULL, and every value
                        // is stored in its string form.
                        values.put(fieldName, "");
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Implementations turn every row of the open cursor into an object; queryList closes the
     * cursor afterwards.
     */
    public abstract <T> List<T> parseList(Cursor cursor);

    public abstract <T> T parseOne(Cursor cursor);
}
