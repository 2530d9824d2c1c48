/*
 * Holds one process-wide DbHelper built from the application context. Every DAO gets it through
 * getInstance. After close() clears the helper, the next getInstance call builds a new one.
 */
package com.alronor.sanyawallet.database;

import com.alronor.sanyawallet.App;

/**
 * 数据库管理器
 */
public class DbManager {

    private static DbManager instance;

    private static DbHelper dbHelper;

    private DbManager() {
    }

    public static DbManager getInstance() {
        // Checks for the helper as well as the instance, so a call after close() rebuilds both.
        if (instance == null || dbHelper == null) {
            synchronized (DbManager.class) {
                if (instance == null || dbHelper == null) {
                    instance = new DbManager();
                    init();
                }
            }
        }
        return instance;
    }


    private static void init() {
        dbHelper = new DbHelper(App.getContext());
    }

    public DbHelper getHelper() {
        return dbHelper;
    }

    public void close() {
        if (dbHelper != null) {
            try {
                dbHelper.close();
                dbHelper = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
