/*
 * Creates and versions the app's SQLite file, using the statements built by DbSchema. A new
 * install runs createAll. An upgrade replays only the steps the old version lacks, including a
 * rebuild of the user table that keeps its rows. That rebuild renames the table, creates the new
 * one, copies the shared columns, and drops the copy, all in a single transaction.
 */
package com.alronor.sanyawallet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lms.support.log.AppLogger;

public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, DbSchema.DATABASE_NAME, null, DbSchema.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase mSQLiteDatabase) {
        AppLogger.getInstance().d("SQLiteOpenHelper create");
        DbSchema.createAll(mSQLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase mSQLiteDatabase, int oldVersion, int newVersion) {
        AppLogger.getInstance().d("SQLiteOpenHelper onUpgrade oldVersion:%d,newVersion:%d", oldVersion, newVersion);
        // For an upgrade from version 3, only the last two steps run: the card table is created
        // and the user table is rebuilt; from version 5, only the rebuild runs.
        if (oldVersion <= 2) {
            mSQLiteDatabase.execSQL(DbSchema.aliyunKeyTableSql());
        }
        if (oldVersion <= 3) {
            mSQLiteDatabase.execSQL(DbSchema.iccardInfoTableSql());
        }
        if (oldVersion <= 5) {
            recreateTable(mSQLiteDatabase, DbSchema.TABLE_USER, DbSchema.userTableSql());
        }
    }

    /**
     * 重建表
     *
     * @param db       db
     * @param table    table name
     * @param createSQL create table sql
     */
    protected void recreateTable(SQLiteDatabase db, final String table, String createSQL) {
        // Any exception skips setTransactionSuccessful, so endTransaction rolls back the rename
        // and the table keeps its old form and data.
        try {
            // begin transaction
            db.beginTransaction();
            // rename old table
            String tempTable = table + "_temp";
            String sql = "ALTER TABLE " + table + " RENAME TO " + tempTable;
            db.execSQL(sql);
            // create new empty table
            db.execSQL(createSQL);
            // copy column data
            String columnNames = getColumnNames(db, tempTable);
            // Copies the columns of the old table by name, so every old column must exist in the
            // new schema; new columns are left NULL.
            sql = "INSERT INTO " + table + " (" + columnNames + ") "
                    + " SELECT " + columnNames + " FROM " + tempTable;
            db.execSQL(sql);
            // drop old table
            sql = "DROP TABLE IF EXISTS " + tempTable;
            db.execSQL(sql);
            // commit transaction
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * get the table keys, divide by ','
     *
     * @param db    db
     * @param table table name
     * @return keys, division sign ','
     */
    protected String getColumnNames(SQLiteDatabase db, final String table) {
        String columnNames = "";
        Cursor cursor = null;
        try {

            cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            if (null != cursor) {
                final int pos = cursor.getColumnIndex("name");
                if (-1 == pos) {
                    return null;
                }
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    columnNames += cursor.getString(pos) + ",";
                    cursor.moveToNext();
                }
                // Drops the trailing comma, so "uid,uphone," becomes "uid,uphone".
                columnNames = columnNames.substring(0, columnNames.length() - 1);
                AppLogger.getInstance().d("columnNames:%s", columnNames);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return columnNames;
    }
}
