/*
 * Describes one reminder or alarm: id, type, optional calendar date, hour and minute, a vibration
 * value, a cycle built by OR-ing bit flags, an on/off status, repeat settings and text. Five
 * constructors cover relative-time reminders without a date, absolute-time reminders with a date,
 * alarm variants of both that also take shock, and a full form that adds repeatType and
 * repeatValue. Any field a constructor does not take keeps its default of 0, false or null.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * 闹钟数据结构
 */
public class ReminderData implements Serializable{
    private static final long serialVersionUID = 3L;
    /**
     * One declaration for nine int fields. The constructor docs give hour as 0-23 and min as 0-59,
     * cycle holds OR-combined bits, and only the alarm and full constructors set shock.
     */
    public int id, type, year = 0, month = 0, day = 0, hour, min, shock, cycle;
    public boolean status;

    /**
     * The repeat settings default to 0 and are set only by the thirteen-argument constructor.
     */
    public int repeatType = 0;
    public int repeatValue = 0;
    public String content;

    public ReminderData() {
    }

    /**
     * 相对时间 构造函数
     *
     * @param id
     * @param type    提醒类型
     * @param hour    0-23
     * @param min     0-59
     * @param cycle   通过设置二进制|运算后得到的cycle
     * @param status  开关
     * @param content 提醒内容
     */
    public ReminderData(int id, int type, int hour, int min, int cycle, boolean status, String content) {
        // In this form year, month, day and shock all stay 0, so the stored record has a zero
        // date.
        this.id = id;
        this.type = type;
        this.hour = hour;
        this.min = min;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    /**
     * 绝对时间 构造函数
     *
     * @param id
     * @param type    提醒类型
     * @param year    年份
     * @param month   月份
     * @param day     日
     * @param hour    0-23
     * @param min     0-59
     * @param cycle   通过设置二进制|运算后得到的cycle
     * @param status  开关
     * @param content 提醒内容
     */
    public ReminderData(int id, int type, int year, int month, int day, int hour, int min, int cycle, boolean status, String content) {
        // In this dated form, shock, repeatType and repeatValue are left at 0.
        this.id = id;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    // 闹钟独有的
    public ReminderData(int id, int type, int hour, int min, int shock, int cycle, boolean status, String content) {
        // The alarm form orders its arguments as hour, min, shock, cycle, so shock sits between
        // min and cycle. Overloads are chosen by argument count: a call that drops shock (five
        // ints, boolean, String) matches the seven-argument relative form instead and stores the
        // intended shock value as cycle.
        this.id = id;
        this.type = type;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    // 闹钟独有的
    public ReminderData(int id, int type, int year, int month, int day, int hour, int min, int shock, int cycle, boolean status, String content) {
        // Dated alarm form; only repeatType and repeatValue stay 0.
        this.id = id;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    // 带重复类型和重复值的提醒
    public ReminderData(int id, int type, int year, int month, int day, int hour, int min, int shock, int cycle, boolean status, int repeatType, int repeatValue, String content) {
        // Sets every instance field, with repeatType and repeatValue placed between status and
        // content.
        this.id = id;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.status = status;
        this.repeatType = repeatType;
        this.repeatValue = repeatValue;
        this.content = content;
    }

    @Override
    public String toString() {
        return "ReminderData{" +
                "id=" + id +
                ", type=" + type +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", min=" + min +
                ", shock=" + shock +
                ", cycle=" + cycle +
                ", status=" + status +
                ", repeatType=" + repeatType +
                ", repeatValue=" + repeatValue +
                ", content='" + content + '\'' +
                '}';
    }
}
