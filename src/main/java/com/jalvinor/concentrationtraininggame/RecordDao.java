/*
 * Reads and writes rank rows through the shared handle from DatabaseHelper: insertRecord stores a
 * Record and stamps it with its new row id, and findByLevel returns up to ten fastest rows for one
 * level key.
 */
package com.jalvinor.concentrationtraininggame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {
    // 表示一个SQLite数据库
    private SQLiteDatabase database;

    public RecordDao(Context context) {
        database = DatabaseHelper.getInstance(context);
    }

    // 从Cursor中将数据读出并转化为Record实体
    public Record toRecord(Cursor cursor) {
        Record record = new Record();
        // Columns are read by position, so the query must select _id, recordtime, name, cdate in
        // that order; level is not selected and stays null here.
        record.setId(cursor.getLong(0));
        record.setRecordTime(cursor.getString(1));
        record.setName(cursor.getString(2));
        record.setDate(cursor.getString(3));
        return record;
    }

    // 将Record插入到数据库中，并返回一个Record对象
    public Record insertRecord(Record record) {
        ContentValues values = new ContentValues();
        values.put("recordtime", record.getRecordTime());
        values.put("name", record.getName());
        values.put("cdate", record.getDate());
        values.put("level", record.getLevel());
        long id = database.insert("rank", null, values);
        record.setId(id);
        return record;
    }

    // 按等级查询用时最短的前10条记录
    public List<Record> findByLevel(String level) {
        List<Record> list = new ArrayList<>();
        // The REAL cast sorts times numerically: "9.5" comes before "12.3", which plain text order
        // would reverse.
        String sql = "SELECT _id, recordtime, name, cdate FROM rank"
                + " WHERE level = ? ORDER BY CAST(recordtime AS REAL) LIMIT 10";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(level)});
        while (cursor.moveToNext()) {
            // 将Cursor对象转成Record对象
            list.add(toRecord(cursor));
        }
        cursor.close();
        return list;
    }

    // 关闭数据库
    public void close() {
        // Closes the handle shared by all RecordDao instances; the next getInstance call opens a
        // fresh one.
        database.close();
    }
}
