/*
 * Each entry carries the date and the shock byte, so a written entry is 10 bytes. A read reply
 * needs at least 11 bytes.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * Reminders with a date and a shock setting.
 */
public class ReminderExDateShockCommand extends ReminderFormCommand {

    public ReminderExDateShockCommand(IBluetoothResultCallback callback, int len, int value, int totalCount) {
        super(callback, len, value, totalCount, true, true, false);
    }

    /**
     * For example, changing a reminder with a 3-byte title needs len 1 + 10 + 10 + 3 = 24, because
     * the original entry comes first.
     */
    public ReminderExDateShockCommand(IBluetoothResultCallback callback, int len, byte operation, ReminderBT original,
            byte[] title, ReminderBT reminder) {
        super(callback, len, operation, original, title, reminder, true, true, false);
    }
}
