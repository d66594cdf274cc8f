/*
 * Carries one calendar entry: an id flag, a date and time split into six int fields, a time zone
 * string, the entry text and a list of reminder values.
 */
package cn.selnorex.bluetoothsdk.model;

import java.util.ArrayList;
import java.util.List;

public class CalendarData {
    //日历ID
    public int flag;
    //日历日期
    public int year, month, day, hour, min, second;
    //日历时区
    public String area;
    //日历内容
    public String content;
    //提醒时间
    public List<Integer> reminderList = new ArrayList<>();

    public CalendarData() {
    }

    /**
     * Stores each argument in its field. The reminderList argument replaces the default empty list
     * by reference, so a null argument leaves the field null, and later changes to the caller's
     * list show through here.
     */
    public CalendarData(int flag, int year, int month, int day, int hour, int min, int second, String area, String content, List<Integer> reminderList) {
        this.flag = flag;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.day = day;
        this.min = min;
        this.second = second;
        this.area = area;
        this.content = content;
        this.reminderList = reminderList;
    }
}
