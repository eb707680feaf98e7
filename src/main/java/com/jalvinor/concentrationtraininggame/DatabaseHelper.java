/*
 * Opens one SQLite database shared by the whole app, holding a single rank table of game records
 * that onCreate builds on first use and onUpgrade rebuilds.
 */
package com.jalvinor.concentrationtraininggame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared by every caller of getInstance; RecordDao.close() closes this same handle, so it may
     * later be found closed.
     */
    private static SQLiteDatabase instance;

    //数据库版本号
    public static int DATABASE_VERSION = 1;


    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    //获取唯一的数据库实例
    public static SQLiteDatabase getInstance(Context context) {
        // A handle closed earlier, for example by RecordDao.close(), is replaced here with a newly
        // opened one, so callers get an open database.
        if (instance == null || !instance.isOpen()) {
            DatabaseHelper helper = new DatabaseHelper(context,
                    "mydata.db",
                    null,
                    DATABASE_VERSION);
            instance = helper.getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE rank (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "recordtime TEXT, " +
                "name TEXT, " +
                "cdate TEXT, " +
                "level TEXT)");
    }

    /**
     * Runs when DATABASE_VERSION is raised; dropping the table first means every saved record is
     * lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除旧表
        db.execSQL("DROP TABLE IF EXISTS rank");
        // 创建新表
        onCreate(db);
    }
}
