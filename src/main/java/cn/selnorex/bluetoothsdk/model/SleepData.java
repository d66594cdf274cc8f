/*
 * Holds one sleep record: id, total, awake, light and deep amounts, awake time, a detail string, a
 * date string, a flag, a sleep type and a timestamp. There are three constructors: a short one for
 * a type at a timestamp, a full one that sets every field, and an empty one.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * 睡眠数据结构
 */
public class SleepData implements Serializable {

    private static final long serialVersionUID = 2L;
    public int id, total, awake, light, deep, awakeTime;
    public String detail, date;
    public int flag;


    /**
     * 睡眠类型
     */
    public int type;

    /**
     * 睡眠时间戳
     */
    public long timeStamp;

    /**
     * 按睡眠类型和所处时间戳创建，id 为 -1
     */
    public SleepData(int type, long timeStamp) {
        // In this form the duration fields stay 0, and detail and date stay null.
        this.id = -1;
        this.type = type;
        this.timeStamp = timeStamp;
    }


    /**
     * Parameter order matches the field declarations, with type and timeStamp last.
     */
    public SleepData(int id, int total, int awake, int light, int deep, int awakeTime, String detail, String date, int flag,
                     int type, long timeStamp) {
        this.id = id;
        this.total = total;
        this.awake = awake;
        this.light = light;
        this.deep = deep;
        this.awakeTime = awakeTime;
        this.detail = detail;
        this.date = date;
        this.flag = flag;
        this.type = type;
        this.timeStamp = timeStamp;
    }

    public SleepData() {
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "id=" + id +
                ", total=" + total +
                ", awake=" + awake +
                ", light=" + light +
                ", deep=" + deep +
                ", awakeTime=" + awakeTime +
                ", detail='" + detail + '\'' +
                ", date='" + date + '\'' +
                ", flag=" + flag +
                ", type=" + type +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
