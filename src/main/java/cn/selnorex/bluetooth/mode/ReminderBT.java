/*
 * Holds one reminder or alarm as public fields with no checks; the empty constructor leaves each
 * field at its default (0, false or null), the other sets every field from its argument.
 */
package cn.selnorex.bluetooth.mode;

/**
 * One reminder or alarm as the watch holds it.
 */
public class ReminderBT {
    public int index;
    public int type;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int shock;
    public int cycle;
    public boolean enable;
    public int repeatType;
    public int repeatValue;
    public String content;

    public ReminderBT() {
    }

    /**
     * cycle comes in as a byte and widens with its sign, so (byte) 0x81 is stored as -127.
     */
    public ReminderBT(int index, int type, int year, int month, int day, int hour, int min, int shock, byte cycle,
                      boolean enable, int repeatType, int repeatValue, String content) {
        this.index = index;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.enable = enable;
        this.repeatType = repeatType;
        this.repeatValue = repeatValue;
        this.content = content;
    }
}
