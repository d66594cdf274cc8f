/*
 * This form has no date, shock or repeat, so a written entry is 5 bytes. A read reply needs at
 * least 6 bytes (index plus entry) before its title.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * Reminders with time only.
 */
public class ReminderCommand extends ReminderFormCommand {

    public ReminderCommand(IBluetoothResultCallback callback, int len, int value, int totalCount) {
        super(callback, len, value, totalCount, false, false, false);
    }

    /**
     * len must be 1 + 5 + the title bytes, or 1 + 10 + the title bytes when operation 1 adds the
     * original entry.
     */
    public ReminderCommand(IBluetoothResultCallback callback, int len, byte operation, ReminderBT original,
            byte[] title, ReminderBT reminder) {
        super(callback, len, operation, original, title, reminder, false, false, false);
    }
}
