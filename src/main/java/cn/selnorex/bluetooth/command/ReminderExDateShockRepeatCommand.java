/*
 * Each entry carries the date, the shock byte and the repeat, so a written entry is 14 bytes. A
 * read reply needs at least 15 bytes.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * Reminders with a date, a shock setting and a repeat.
 */
public class ReminderExDateShockRepeatCommand extends ReminderFormCommand {

    /**
     * A totalCount of 0 or less makes each reply return 1 without being read.
     */
    public ReminderExDateShockRepeatCommand(IBluetoothResultCallback callback, int len, int value, int totalCount) {
        super(callback, len, value, totalCount, true, true, true);
    }

    public ReminderExDateShockRepeatCommand(IBluetoothResultCallback callback, int len, byte operation, ReminderBT original,
            byte[] title, ReminderBT reminder) {
        super(callback, len, operation, original, title, reminder, true, true, true);
    }
}
