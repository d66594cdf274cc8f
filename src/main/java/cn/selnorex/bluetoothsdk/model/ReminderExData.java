/*
 * Describes an extended reminder: index, id, type, a custom type name, an OR-encoded cycle, an
 * optional date, a list of times, an optional repeat rule, an on/off flag and a vibration/ring
 * mode. Instances can be made through the nested Builder, whose setters each return the builder
 * for chaining. Its build() passes the builder to the ReminderExData constructor, which copies
 * every builder field. Time, Date and Repeat are plain serializable holders nested here.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ReminderExData implements Serializable {
    private static final long serialVersionUID = 3L;

    //索引
    public int index;
    //提醒ID
    public int id;

    //提醒类型
    public int type;

    //自定义类型名称
    public String customType;

    //周期，通过或运算进行周期的编码
    public int cycle;

    /**
     * This is the nested ReminderExData.Date, not java.util.Date, which is not imported.
     */
    public Date date;
    public List<Time> timeList;
    public Repeat repeat;
    //开关
    public boolean enable;
    //震动闹铃模式
    public int shockRingType;

    /**
     * Hour and minute pair; a reminder can list several of them in timeList.
     */
    public static class Time implements Serializable {
        public int hour;
        public int min;

        public Time() {
        }

        public Time(int hour, int min) {
            this.hour = hour;
            this.min = min;
        }

        @Override
        public String toString() {
            return "{" +
                    "时=" + hour +
                    ", 分=" + min +
                    '}';
        }
    }

    public static class Date implements Serializable {
        public int year;
        public int month;
        public int day;

        public Date() {
        }

        public Date(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

    }

    /**
     * Repeat rule as a type code and a value; both are 0 when made with the empty constructor.
     */
    public static class Repeat implements Serializable {
        //重复类型
        public int type;
        //重复值
        public int value;

        public Repeat() {
        }


        public Repeat(int type, int value) {
            this.type = type;
            this.value = value;
        }

    }

    public ReminderExData() {
    }

    /**
     * Copies each builder field once. The date, timeList and repeat references are shared with the
     * builder, so changing those objects after build() also changes the built reminder.
     */
    public ReminderExData(Builder builder) {
        index = builder.index;
        id = builder.id;
        type = builder.type;
        customType = builder.customType;
        cycle = builder.cycle;
        date = builder.date;
        timeList = builder.timeList;
        repeat = builder.repeat;
        enable = builder.enable;
        shockRingType = builder.shockRingType;
    }


    /**
     * Defaults: id, type, cycle and shockRingType start at -1, the three object fields at null,
     * index at 0 and enable at true. A bare build() therefore gives an enabled reminder with no
     * times.
     */
    public static class Builder {
        public int index; //索引
        public int id = -1; //提醒id
        public int type = -1; //提醒类型
        public String customType = ""; //自定义类型
        public int cycle = -1; //周期
        public Date date = null;
        public List<Time> timeList = null;
        public Repeat repeat = null;
        public boolean enable = true; //开关 默认开关为开
        public int shockRingType = -1; //震动闹铃模式

        /**
         * Each call makes a new ReminderExData from the current builder state, so one builder can
         * produce several objects.
         */
        public ReminderExData build() {
            return new ReminderExData(this);
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder customType(String customType) {
            this.customType = customType;
            return this;
        }

        public Builder cycle(int cycle) {
            this.cycle = cycle;
            return this;
        }

        public Builder date(Date date) {
            this.date = date;
            return this;
        }

        public Builder timeList(List<Time> timeList) {
            this.timeList = timeList;
            return this;
        }

        public Builder repeat(Repeat repeat) {
            this.repeat = repeat;
            return this;
        }


        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder shockRingType(int shockRingType) {
            this.shockRingType = shockRingType;
            return this;
        }


    }

    @Override
    public String toString() {

        // The time part stays blank when timeList is null or empty, so toString never touches a
        // missing list. A list of Time(8, 30) and Time(9, 0) prints as [{时=8, 分=30}, {时=9, 分=0}]
        // through Time.toString.
        String times = "";
        if (timeList != null && timeList.size() > 0) {
            times = Arrays.toString(timeList.toArray());
        }

        return "ReminderExBT{" +
                "索引=" + index +
                ", ID=" + id +
                ", 提醒类型=" + type +
                ", 自定义类型='" + customType + '\'' +
                ", 周期=" + cycle +
                ", 日期=" + date +
                ", 时间=" + times +
                ", 重复类型=" + repeat +
                ", 开关=" + enable +
                ", 震动闹铃模式=" + shockRingType +
                '}';
    }
}
