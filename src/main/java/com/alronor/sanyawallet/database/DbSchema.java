/*
 * Defines the database file name, its version and the table names, and builds a CREATE TABLE
 * statement for each table. DbHelper runs createAll on a new install. On upgrade it calls only
 * some of the builders, including userTableSql for the user table rebuild. Column names here are
 * the keys that BaseDao.toContentValues derives from model field names, so a renamed field or
 * column stops matching.
 */
package com.alronor.sanyawallet.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adding a table means writing a builder, calling it from createAll, adding an onUpgrade step and
 * raising DATABASE_VERSION. Without the upgrade step, existing installs never get the table.
 */
public class DbSchema {
    /**
     * 数据库名
     */
    public static final String DATABASE_NAME = "lms_ewallet.db";
    /***
     * 数据库版本
     */
    public static final int DATABASE_VERSION = 6;


    /*-------------------------------------------------------------------------------
   表名
  --------------------------------------------------------------------------------*/
    //用户信息表
    public static final String TABLE_USER = "lms_user";
    //用户设置控制信息表
    public static final String TABLE_USER_SETTING = "lms_user_setting";
    //专线表
    public static final String TABLE_BUS_LINE = "lms_bus_line";
    //站点表
    public static final String TABLE_SITE = "lms_site";
    //换乘查询表
    public static final String TABLE_TRANSFER_SEARCH = "lms_transfer_search";
    //换乘备注表
    public static final String TABLE_TRANSFER_NOTE = "lms_transfer_note";
    //换乘提示表
    public static final String TABLE_TRANSFER_TIP = "lms_transfer_tip";
    //流水表
    public static final String TABLE_FUNDS_RECORD = "lms_funds_record";
    //公告表
    public static final String TABLE_NOTICE = "lms_notice";
    //阿里云Key+Url表
    public static final String TABLE_ALIYUN_KEY = "lms_aliyun_key";
    //ICCARD信息
    public static final String TABLE_ICCARD_INFO = "lms_iccard_info";

    //创建所有表
    public static void createAll(SQLiteDatabase mSQLiteDatabase) {
        //创建用户信息表
        mSQLiteDatabase.execSQL(userTableSql());
        //创建用户设置信息表
        mSQLiteDatabase.execSQL(userSettingTableSql());
        //创建专线信息表
        mSQLiteDatabase.execSQL(busLineTableSql());
        //换乘查询表
        mSQLiteDatabase.execSQL(transferSearchTableSql());
        //换乘备注表
        mSQLiteDatabase.execSQL(transferNoteTableSql());
        //换乘提示表
        mSQLiteDatabase.execSQL(transferTipTableSql());
        //余额流水表
        mSQLiteDatabase.execSQL(fundsRecordTableSql());
        //站点信息表
        mSQLiteDatabase.execSQL(siteTableSql());
        //公告信息表
        mSQLiteDatabase.execSQL(noticeTableSql());
        //阿里云Key+Url表
        mSQLiteDatabase.execSQL(aliyunKeyTableSql());
        //ICCARD信息表
        mSQLiteDatabase.execSQL(iccardInfoTableSql());
    }

    /**
     * Used both on a new install and on the rebuild for versions up to 5; the rebuild copies old
     * columns by name, so no column an older user table had can be removed here.
     */
    public static String userTableSql() {
        StringBuilder sb = new StringBuilder();
        // uid is declared INTEGER PRIMARY KEY, so in SQLite it is the rowid itself and inserting
        // an existing uid fails.
        sb.append("CREATE TABLE ")
                .append(TABLE_USER)
                .append(" (")
                .append("uid INTEGER PRIMARY KEY,")//用户ID
                .append("uphone TEXT,")
                .append("money INTEGER,")//余额
                .append("nickname TEXT,")//昵称
                .append("gender INTEGER,")//性别
                .append("photo TEXT,")//头像
                .append("procode INTEGER,")//省份编号
                .append("citycode INTEGER,")//城市编号
                .append("cartoonid INTEGER,")//头像ID
                .append("status INTEGER,")//账户状态
                .append("extra TEXT,")//官方账户上唯一标识的用户的拓展字段
                .append("creatat TEXT,")//账户创建时间
                .append("cname TEXT,")//公司名
                .append("clogo TEXT,")//公司LOGO
                .append("proname TEXT,")//省份名称
                .append("cityname TEXT,")//城市名称
                .append("servicephone TEXT,")//服务热线
                .append("maincardid INTEGER,")//主卡ID
                .append("maincardname TEXT,")//主卡昵称
                .append("minmoney INTEGER,")//最小金额
                .append("salt TEXT,")
                .append("uno TEXT,")
                .append("maincardno TEXT,")//主卡号
                .append("isticket INTEGER,")//是否有优惠券
                .append("tickettype INTEGER,")//优惠券类型
                .append("surpluscount INTEGER,")//优惠券数量
                .append("address TEXT,")//公司地址
                .append("introduction TEXT,")//公司介绍
                .append("isshowlms INTEGER,")
                .append("afterat TEXT,")
                .append("isspecialcard INTEGER,")
                .append("frozenmoney INTEGER,")// 冻结金额
                .append("withdrawalrate INTEGER") //提现手续费
                .append(");");
        // The statement has no IF NOT EXISTS, so running it while lms_user exists throws; the
        // rebuild only avoids this by renaming the old table first.
        return sb.toString();
    }

    /**
     * Keeps one row per uid, because uid is the primary key.
     */
    public static String userSettingTableSql() {
        StringBuilder sb = new StringBuilder();
        // Each column ends with a comma except the last, so a new column added at the end needs a
        // comma on the column before it.
        sb.append("CREATE TABLE ")
                .append(TABLE_USER_SETTING)
                .append(" (")
                .append("uid INTEGER PRIMARY KEY,")//用户ID
                .append("gesture TEXT,")//手势密码
                .append("finger TEXT,")//指纹密码
                .append("isGesture INTEGER,")//是否可以显示手势密码界面
                .append("gestureCheckCount INTEGER,")//验证手势密码次数
                .append("isFingerPrint INTEGER")//是否可以显示指纹密码界面
                .append(");");
        // Returns a plain CREATE TABLE with no IF NOT EXISTS, so it is meant to run only on a new
        // install.
        return sb.toString();

    }

    /**
     * Here id is AUTOINCREMENT, so SQLite hands out rising ids and never reuses one after a
     * delete; lineid is a separate, non-unique column.
     */
    public static String busLineTableSql() {
        StringBuilder sb = new StringBuilder();
        // Has no unique constraint apart from id, so the same lineid can be stored more than once
        // for one uid.
        sb.append("CREATE TABLE ")
                .append(TABLE_BUS_LINE)
                .append(" (")
                .append("id integer primary key autoincrement,")
                .append("uid INTEGER,")//用户ID
                .append("lineid INTEGER,")//专线ID
                .append("linename TEXT,")
                .append("isup INTEGER,")//是否是上行专线
                .append("startname TEXT,")
                .append("terminusname TEXT,")
                .append("thefirst TEXT,")//首发时间
                .append("theend TEXT,") //末尾时间
                .append("price TEXT,")
                .append("ispart INTEGER")
                .append(");");
        // Only createAll runs this statement; no upgrade step creates it.
        return sb.toString();

    }

    /**
     * Uses the same AUTOINCREMENT id as the line table, so stationid values can repeat.
     */
    public static String siteTableSql() {
        StringBuilder sb = new StringBuilder();
        // INTEGER columns have integer affinity, so the strings written by toContentValues, such
        // as "12", are stored as the integer 12, while "" stays text.
        sb.append("CREATE TABLE ")
                .append(TABLE_SITE)
                .append(" (")
                .append("id integer primary key autoincrement,")
                .append("uid INTEGER,")//用户ID
                .append("stationid integer,")//站点ID
                .append("gpscount INTEGER,")//站点计数
                .append("stationname TEXT,")//站点名称
                .append("lon TEXT,")//经度
                .append("lat TEXT,")//维度
                .append("passline TEXT,")//站点专线
                .append("distance INTEGER")//站点距离
                .append(");");
        // Only createAll runs this statement.
        return sb.toString();

    }

    /**
     * Holds the search endpoints as text; coordinates are TEXT columns, so no numeric conversion
     * is applied to them.
     */
    public static String transferSearchTableSql() {
        StringBuilder sb = new StringBuilder();
        // Column names are case-insensitive in SQLite, but toContentValues uses the field name as
        // written, so startLat must match its model field exactly.
        sb.append("CREATE TABLE ")
                .append(TABLE_TRANSFER_SEARCH)
                .append(" (")
                .append("id integer primary key autoincrement,")
                .append("uid INTEGER,")//用户ID
                .append("startadr TEXT,")//起点地址
                .append("startLat TEXT,")//起点维度
                .append("startLon TEXT,")//起点经度
                .append("endadr TEXT,")//终点地址
                .append("endLat TEXT,")//终点维度
                .append("endLon TEXT")//终点经度
                .append(");");
        // Only createAll runs this statement.
        return sb.toString();

    }

    /**
     * size is a TEXT column, so a numeric value written here is kept as text and sorts as text.
     */
    public static String transferNoteTableSql() {
        StringBuilder sb = new StringBuilder();
        // Ids come from AUTOINCREMENT, so inserted rows never supply or clash on id.
        sb.append("CREATE TABLE ")
                .append(TABLE_TRANSFER_NOTE)
                .append(" (")
                .append("id integer primary key autoincrement,")
                .append("uid INTEGER,")//用户ID
                .append("size TEXT,")//备注地址个数
                .append("endadr TEXT,")//终点地址
                .append("endLat TEXT,")//终点维度
                .append("endLon TEXT")//终点经度
                .append(");");
        // Only createAll runs this statement.
        return sb.toString();

    }

    /**
     * Uses the same endpoint column layout as the search table, with a name and district added.
     */
    public static String transferTipTableSql() {
        StringBuilder sb = new StringBuilder();
        // lat and lon are TEXT columns, stored as written.
        sb.append("CREATE TABLE ")
                .append(TABLE_TRANSFER_TIP)
                .append(" (")
                .append("id integer primary key autoincrement,")
                .append("uid INTEGER,")//用户ID
                .append("name TEXT,")//名称
                .append("district TEXT,")//所属区
                .append("address TEXT,")//地址
                .append("lat TEXT,")//维度
                .append("lon TEXT")//经度
                .append(");");
        // Only createAll runs this statement.
        return sb.toString();

    }

    /**
     * id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it takes the supplied id and a second
     * insert of the same id fails; insert then returns -1.
     */
    public static String fundsRecordTableSql() {
        StringBuilder sb = new StringBuilder();
        // moneycount and isplus are INTEGER columns, so the numeric strings from toContentValues
        // are stored as integers.
        sb.append("CREATE TABLE ")
                .append(TABLE_FUNDS_RECORD)
                .append(" (")
                .append("id INTEGER PRIMARY KEY,")//流水ID
                .append("refundno TEXT,")//流水号
                .append("orderid TEXT,")//订单号
                .append("logo TEXT,")//厂商Logo
                .append("refundtype INTEGER,")//流水类型
                .append("moneycount INTEGER,")//流水金额
                .append("isplus INTEGER,")//加减
                .append("content TEXT,")//流水标题
                .append("creatat TEXT,")//创建时间
                .append("uid INTEGER,")//用户ID
                .append("time TEXT")
                .append(");");
        // Only createAll runs this statement.
        return sb.toString();
    }

    /**
     * As with the funds table, id is supplied by the caller and must be unique.
     */
    public static String noticeTableSql() {
        StringBuilder sb = new StringBuilder();
        // createat is spelled differently from creatat in the user and funds tables, so model
        // fields must follow each table's own spelling.
        sb.append("CREATE TABLE ")
                .append(TABLE_NOTICE)
                .append(" (")
                .append("id INTEGER PRIMARY KEY,")//公告ID
                .append("title TEXT,")//公告标题
                .append("content TEXT,")//公告内容
                .append("type INTEGER,")//公告类型
                .append("cartoonid INTEGER,")//卡通ID
                .append("createat TEXT,")//创建时间
                .append("uid INTEGER,")//用户ID
                .append("issuer TEXT")//发布人名字
                .append(");");
        // Only createAll runs this statement.
        return sb.toString();
    }

    /**
     * Also run by onUpgrade for old versions up to 2, so a change here does not reach installs
     * that already have the table.
     */
    public static String aliyunKeyTableSql() {
        StringBuilder sb = new StringBuilder();
        // key is TEXT PRIMARY KEY, so each key maps to at most one url and a repeated insert
        // fails.
        sb.append("CREATE TABLE ")
                .append(TABLE_ALIYUN_KEY)
                .append(" (")
                .append("key TEXT PRIMARY KEY,")//相片key
                .append("url TEXT")//阿里云图片路径
                .append(");");
        // The statement has no IF NOT EXISTS, so the upgrade step must run only when the table is
        // missing.
        return sb.toString();
    }

    /**
     * Also run by onUpgrade for old versions up to 3; columns added here later would need their
     * own upgrade step.
     */
    public static String iccardInfoTableSql() {
        StringBuilder sb = new StringBuilder();
        // cardno is the text primary key, so one row is kept per card number.
        sb.append("CREATE TABLE ")
                .append(TABLE_ICCARD_INFO)
                .append(" (")
                .append("cardno TEXT PRIMARY KEY,")//卡号
                .append("maincardname TEXT,")//卡名
                .append("balance INTEGER,")//卡余额
                .append("isrealcard INTEGER,")//是否是实名卡
                .append("reportstatus INTEGER")//挂失状态
                .append(");");
        // Without IF NOT EXISTS, running this on a database that already has the table throws.
        return sb.toString();
    }
}
