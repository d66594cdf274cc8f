/*
 * Writes one reminder with command 64 as four bytes: the type converted by
 * ByteUtils.toDeviceReminderType, then hour, minute and cycle, each cast to a byte. The reply is
 * only checked through checkResponse.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

/**
 * 设置提醒
 */
public class ReminderConfig extends BaseCommand {
    public ReminderConfig(IBluetoothResultCallback callback, ReminderBT devReminder) {
        super(callback, (byte) 64);
        byte[] value = new byte[4];
        value[0] = ByteUtils.toDeviceReminderType(devReminder.type);
        value[1] = (byte) devReminder.hour;
        value[2] = (byte) devReminder.min;
        value[3] = (byte) devReminder.cycle;
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        return checkResponse(headFlag, value, (byte) 64);
    }
}
