/*
 * Sends an alarm time with command 9 as two bytes: hour then minute from a ReminderBT, each cast
 * to a byte. No other ReminderBT field is sent, and the reply is checked by checkResponse.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

public class ReminderTime extends BaseCommand {

    public ReminderTime(IBluetoothResultCallback callback, ReminderBT alarmClock) {
        super(callback, (byte) 9);
        byte[] value = new byte[2];

        int pos = 0;
        value[pos++] = (byte) alarmClock.hour;
        value[pos++] = (byte) alarmClock.min;
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        return checkResponse(headFlag, value, (byte) 9);
    }
}
