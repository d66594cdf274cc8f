/*
 * Each entry carries only the shock byte, so a written entry is 6 bytes. A read reply needs at
 * least 7 bytes before its title.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * Reminders with a shock setting.
 */
public class ReminderExShockCommand extends ReminderFormCommand {

    public ReminderExShockCommand(IBluetoothResultCallback callback, int len, int value, int totalCount) {
        super(callback, len, value, totalCount, false, true, false);
    }

    /**
     * For example, deleting one reminder with no title needs len 1 + 6 = 7.
     */
    public ReminderExShockCommand(IBluetoothResultCallback callback, int len, byte operation, ReminderBT original,
            byte[] title, ReminderBT reminder) {
        super(callback, len, operation, original, title, reminder, false, true, false);
    }
}
