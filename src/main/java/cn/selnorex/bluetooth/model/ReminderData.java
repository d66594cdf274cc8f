/*
 * Serializable holder for one reminder: its kind, time of day, repeat cycle, on/off status and
 * text.
 */
package cn.selnorex.bluetooth.model;

import java.io.Serializable;

public class ReminderData implements Serializable {

    private static final long serialVersionUID = 0x03L;
    /**
     * The kind codes are bytes while the type field is an int, so they widen when assigned; values
     * 0 to 7 are defined.
     */
    public final static byte REMINDTYPE_EAT = 0; //吃饭提醒
    public final static byte REMINDTYPE_MEDICINE = 1; //吃药提醒
    public final static byte REMINDTYPE_DRINK = 2; //喝水提醒
    public final static byte REMINDTYPE_SLEEP = 3; //睡觉提醒
    public final static byte REMINDTYPE_AWAKE = 4; //起床提醒
    public final static byte REMINDTYPE_SPORT = 5; //运动提醒
    public final static byte REMINDTYPE_METTING = 6; //开会提醒
    public final static byte REMINDTYPE_CUSTOM = 7; //定制化提醒
    public int id;
    public int type;
    public int hour;
    public int min;
    public int cycle;
    public boolean status;
    public String content;

    /**
     * Leaves every field at its default: id and type 0, status false, content null.
     */
    public ReminderData() {
    }

    /**
     * Does not set id, which stays 0, and toString does not print id either, so two reminders
     * print alike when their other fields match.
     */
    public ReminderData(int type, int hour, int min, int cycle, boolean status, String content) {
        super();
        this.type = type;
        this.hour = hour;
        this.min = min;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    @Override
    public String toString() {
        return "ReminderData{" +
                " reminder type=" + type +
                ", reminder hour=" + hour +
                ", reminder minute" + min +
                ", reminder cycle=" + cycle +
                ", reminder switch=" + status +
                ", reminder content='" + content + '\'' +
                '}';
    }
}
