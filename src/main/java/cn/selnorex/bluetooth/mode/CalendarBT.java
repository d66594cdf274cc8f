/*
 * Holds one calendar entry for the watch: its position flag within a batch of entries, a
 * millisecond timestamp split into date and time fields, a place, text and reminder types. The
 * FLAG_ constants mark whether the entry is the only one, or the first, a middle or the last of
 * several.
 */
package cn.selnorex.bluetooth.mode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarBT {
    /**
     * 只有一个日历
     */
    public static final int FLAG_ONLY_ONE = 0;
    /**
     * 第一个，大于一个日历集合中时为第一个
     */
    public static final int FLAG_FIRST = 1;
    /**
     * 存在与第一个和最后一个之间
     */
    public static final int FLAG_MIDDLE = 2;
    /**
     * 大于一个日历时，最后一个
     */
    public static final int FLAG_LAST = 3;
    /**
     * 不属于上述位置的标志
     */
    public static final int FLAG_NONE = 4;
    /**
     * 标识，参考{@link #FLAG_ONLY_ONE}等
     */
    public int flag;
    /**
     * 时间戳
     */
    public long timeStamp;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int second;
    public String area;
    public String content;

    /**
     * 预约时间提醒类型
     */
    public List<Integer> reminderList = new ArrayList<>();

    public CalendarBT() {
    }

    public CalendarBT(int flag, long timeStamp, String area, String content, List<Integer> reminderList) {
        // A timestamp of 0 or less skips the split, so timeStamp and all six date fields stay 0.
        // The values come from a Calendar in the default time zone. Month gets +1 because
        // Calendar.MONTH is zero-based, so March gives 3.
        if (timeStamp > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
            this.timeStamp = timeStamp;
        }
        this.flag = flag;
        this.area = area;
        this.content = content;
        // The given list replaces the default empty list and may be null.
        this.reminderList = reminderList;
    }

    @Override
    public String toString() {
        String reminderType = "";

        // Only the first reminder type is printed; a null or empty list prints an empty string.
        if (reminderList != null && reminderList.size() > 0) {
            reminderType = String.valueOf(reminderList.get(0));
        }

        return "CalendarBT{" +
                "标志=" + flag +
                ", 时间戳=" + timeStamp +
                ", 时间=" + year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + second +
                ", 地区='" + area + '\'' +
                ", 内容='" + content + '\'' +
                ", 预约时间提醒='" + reminderType + '\'' +
                '}';
    }
}
