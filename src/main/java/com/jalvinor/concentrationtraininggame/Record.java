/*
 * Holds one game result as strings (elapsed seconds, player name, save time and level key) plus
 * the row id set after insert.
 */
package com.jalvinor.concentrationtraininggame;

public class Record {
    //记录的id
    private long id;

    //记录的游戏时长
    private String recordTime;

    //记录的姓名
    private String name;

    //记录的游戏时间
    private String date;

    /**
     * Level key such as "1_1" or "1_2"; it can only be set through the four-argument constructor.
     */
    private String level;

    public Record() {
    }

    public Record(String recordTime, String name, String date, String level) {
        super();
        this.recordTime = recordTime;
        this.name = name;
        this.date = date;
        this.level = level;
    }

    public String getRecordTime() {
        return recordTime;
    }

    /**
     * Filled by RecordDao from the insert result or from the _id column of a query.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLevel() {
        return level;
    }
}
