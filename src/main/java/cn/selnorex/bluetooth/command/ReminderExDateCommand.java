/*
 * Each entry gains the 4-byte date, so a written entry is 9 bytes. A read reply needs at least 10
 * bytes before its title.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * Reminders with a date.
 */
public class ReminderExDateCommand extends ReminderFormCommand {

    public ReminderExDateCommand(IBluetoothResultCallback callback, int len, int value, int totalCount) {
        super(callback, len, value, totalCount, true, false, false);
    }

    /**
     * For example, a new reminder with a 6-byte title needs len 1 + 9 + 6 = 16.
     */
    public ReminderExDateCommand(IBluetoothResultCallback callback, int len, byte operation, ReminderBT original,
            byte[] title, ReminderBT reminder) {
        super(callback, len, operation, original, title, reminder, true, false, false);
    }
}
