/*
 * Builds command 48 with a one-byte type parameter and reads activity record counts back into the
 * shared bluetoothVar. A reply with head flag 18 carries the sport count and a reply with head
 * flag 21 carries the sleep count. Each count is read as an unsigned little-endian value starting
 * at the first payload byte.
 */
package cn.selnorex.bluetooth.settings;

import android.util.Log;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 活动数据条数
 */
public class ActivityCount extends BaseCommand {
    public ActivityCount(IBluetoothResultCallback callback, int type) {
        super(callback, (byte) 48);
        byte[] value = new byte[1];
        value[0] = (byte) type;
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        if (bluetoothVar == null)
            return -4;
        int status = -1;
        // Any other head flag, or an empty payload, leaves both counts untouched and returns -1.
        if (headFlag == 18 || headFlag == 21) {
            if (dataLen > 0) {
                long data = ByteUtils.readUnsignedLE(value, 0, 3);
                switch (headFlag) {
                    case 18:
                        bluetoothVar.sportCount = (int) data;
                        // ReminderListQuery returns 6 after each item while more frames follow.
                        // Here only the sleep-count reply returns 0.
                        status = 6;
                        break;
                    case 21:
                        bluetoothVar.sleepCount = (int) data;
                        status = 0;
                        break;
                }
                Log.i("test28T", "条数:" + bluetoothVar.sportCount + " " + bluetoothVar.sleepCount);
            }
        }
        return status;
    }
}
