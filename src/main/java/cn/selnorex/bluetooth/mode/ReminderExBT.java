/*
 * Holds one reminder setting and encodes it into the byte layout produced by parseBytes. Callers
 * normally fill a Builder, whose defaults mark each optional field as unset (-1, an empty
 * customType, or null), and then call build(). parseBytes writes each set field as a tag byte, a
 * length byte and the data, using tags 0 to 7. The enable entry is always written, while index and
 * id travel with the object but are never encoded. Date, Time and Repeat are plain value holders
 * used by those entries.
 */
package cn.selnorex.bluetooth.mode;

import android.text.TextUtils;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ReminderExBT implements Serializable {

    /**
     * Not set by the Builder constructor, so it stays 0 unless index() is called; parseBytes never
     * writes it, nor id.
     */
    public int index;                      //索引
    public int id;                         //ID
    public int type;                       //提醒类型
    public String customType;              //自定义类型
    public int cycle;                      //周期
    public Date date;
    public List<Time> timeList;
    public Repeat repeat;
    public boolean enable;
    public int shockRingType;              //震动闹铃模式

    /**
     * 构造器
     */
    public ReminderExBT() {
    }

    /**
     * 构造器
     */
    public ReminderExBT(Builder builder) {
        this.index = builder.index;
        this.id = builder.id;
        this.type = builder.type;
        this.customType = builder.customType;
        this.cycle = builder.cycle;
        this.date = builder.date;
        this.timeList = builder.timeList;
        this.repeat = builder.repeat;
        this.enable = builder.enable;
        this.shockRingType = builder.shockRingType;
    }

    public static class Builder {
        public int index;
        public int id;                         //ID
        public int type;                       //提醒类型
        public String customType;              //自定义类型
        public int cycle;                      //周期
        public Date date;
        public List<Time> timeList;
        public Repeat repeat;
        public boolean enable;
        public int shockRingType;              //震动闹铃模式

        /**
         * Optional fields start at the markers parseBytes treats as absent: -1 for the ints, an
         * empty customType and null for date, timeList and repeat. enable starts true, and index
         * keeps its default 0.
         */
        public Builder() {
            id = -1;
            type = -1;
            customType = "";
            cycle = -1;
            date = null;
            timeList = null;
            repeat = null;
            enable = true;
            shockRingType = -1;
        }

        /**
         * The constructor copies references, so the built object shares the builder's Date, List
         * and Repeat instances, and later changes to them show in both.
         */
        public ReminderExBT build() {
            return new ReminderExBT(this);
        }

        public ReminderExBT.Builder index(int index) {
            this.index = index;
            return this;
        }

        /**
         * 设置id
         *
         * @param id
         * @return
         */
        public ReminderExBT.Builder id(int id) {
            this.id = id;
            return this;
        }

        /**
         * 设置提醒类型
         *
         * @param type 提醒类型
         * @return
         */
        public ReminderExBT.Builder type(int type) {
            this.type = type;
            return this;
        }

        public ReminderExBT.Builder customType(String customType) {
            this.customType = customType;
            return this;
        }

        /**
         * 设置闹铃周期
         *
         * @param cycle
         * @return
         */
        public ReminderExBT.Builder cycle(int cycle) {
            this.cycle = cycle;
            return this;
        }

        /**
         * 设置日期
         *
         * @param date
         * @return
         */
        public ReminderExBT.Builder date(Date date) {
            this.date = date;
            return this;
        }

        /**
         * 设置时间
         *
         * @param timeList
         * @return
         */
        public ReminderExBT.Builder timeList(List<Time> timeList) {
            this.timeList = timeList;
            return this;
        }

        /**
         * 设置重复时间
         *
         * @param repeat
         * @return
         */
        public ReminderExBT.Builder repeat(Repeat repeat) {
            this.repeat = repeat;
            return this;
        }

        /**
         * 开关
         *
         * @param enable
         * @return
         */
        public ReminderExBT.Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public ReminderExBT.Builder shockRingType(int shockRingType) {
            this.shockRingType = shockRingType;
            return this;
        }
    }

    /**
     * 解析封装
     *
     */
    public byte[] parseBytes() {
        byte[] customTypeBytes = null;

        // A one-byte value costs 3 (tag, length, value), the date 6, each Time 4 and repeat 4; the
        // unconditional 3 is the enable entry. customTypeBytes is assigned inside this expression
        // and reused below. Example: type 2 plus one Time gives 3 + 4 + 3 = 10 bytes.
        int length = (type == -1 ? 0 : 3) + (TextUtils.isEmpty(customType) ? 0 : ((customTypeBytes = customType.getBytes()).length + 2))
                + (cycle == -1 ? 0 : 3) + (date == null ? 0 : 6) + (timeList == null ? 0 : timeList.size() * 4)
                + (repeat == null ? 0 : 4) + 3 + (shockRingType == -1 ? 0 : 3);

        if (length == 0) {
            return null;
        }
        // Every write below must match a size counted above; an extra write runs past the array
        // end, and a missing one leaves trailing zero bytes.
        byte[] result = new byte[length];

        int index2 = 0;
        if (type != -1) {
            // Tag 0, length 1, then the low eight bits of type.
            result[index2++] = 0;
            result[index2++] = 1;
            result[index2++] = (byte) type;
        }

        if (!TextUtils.isEmpty(customType) && customTypeBytes != null) {
            result[index2++] = 1;
            // The byte count goes into a single length byte, so only its low eight bits are kept;
            // getBytes uses the platform default charset.
            result[index2++] = (byte) customTypeBytes.length;
            System.arraycopy(customTypeBytes, 0, result, index2, customTypeBytes.length);
            index2 += customTypeBytes.length;
        }

        Logger.log("testSSS", "cycle : " + cycle);
        if (cycle != -1) {
            result[index2++] = 2;
            result[index2++] = 1;
            result[index2++] = (byte) cycle;
        }

        if (date != null) {
            result[index2++] = 3;
            result[index2++] = 4;
            // The year is written as two bytes from ByteUtils.intToBytes, and the 6 counted for
            // the date assumes exactly two come back.
            byte[] bytes = ByteUtils.intToBytes(date.year, 2);
            System.arraycopy(bytes, 0, result, index2, bytes.length);
            index2 += bytes.length;
            result[index2++] = (byte) date.month;
            result[index2++] = (byte) date.day;
        }

        if (timeList != null) {
            // Each Time becomes its own tag 4 entry, so an empty list adds nothing and a null
            // element throws.
            for (int i = 0; i < timeList.size(); i++) {
                Time time = timeList.get(i);
                result[index2++] = 4;
                result[index2++] = 2;
                result[index2++] = (byte) time.hour;
                result[index2++] = (byte) time.min;
            }
        }

        if (repeat != null) {
            result[index2++] = 5;
            result[index2++] = 2;
            result[index2++] = (byte) repeat.type;
            result[index2++] = (byte) repeat.value;
        }

        // Written whatever the other fields hold: 1 when enabled, 0 otherwise.
        result[index2++] = 6;
        result[index2++] = 1;
        result[index2++] = (byte) (enable ? 1 : 0);

        if (shockRingType != -1) {
            // Tag 7 is written last, after the enable entry, and only when shockRingType is not
            // -1.
            result[index2++] = 7;
            result[index2++] = 1;
            result[index2++] = (byte) shockRingType;
        }

        if (index2 <= 0) {
            return null;
        }

        return result;
    }

    /**
     * 日期
     */
    public static class Date {
        public int year;        //年
        public int month;       //月
        public int day;         //日

        public Date() {
        }

        public Date(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

    }

    /**
     * 时间
     */
    public static class Time {
        public int hour;        //时
        public int min;         //分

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

    /**
     * 重复
     */
    public static class Repeat {
        public int type;                //重复类型
        public int value;               //重复值

        public Repeat() {

        }

        public Repeat(int type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public String toString() {
            // Types 1 to 4 append a day, week, month or year unit to value. Any other type, 0
            // included, keeps the once-only text. Example: type 2 with value 3 gives 3周.
            String repeat = "仅一次提醒";
            switch (type) {
                case 1:
                    repeat = value + "天";
                    break;
                case 2:
                    repeat = value + "周";
                    break;
                case 3:
                    repeat = value + "月";
                    break;
                case 4:
                    repeat = value + "年";
                    break;
            }

            return repeat;
        }
    }

    @Override
    public String toString() {
        String time = "";
        // A null or empty list prints as an empty string rather than [].
        if (timeList != null && timeList.size() > 0) {
            time = Arrays.toString(timeList.toArray());
        }
        return "ReminderExBT{" +
                "索引=" + index +
                ", ID=" + id +
                ", 提醒类型=" + type +
                ", 自定义类型='" + customType + '\'' +
                ", 周期=" + cycle +
                ", 日期=" + date +
                ", 时间=" + time +
                ", 重复类型=" + repeat +
                ", 开关=" + enable +
                ", 震动闹铃模式=" + shockRingType +
                '}';
    }
}
