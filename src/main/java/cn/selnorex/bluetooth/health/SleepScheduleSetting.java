/*
 * Sends a sleep-schedule query with second code byte 112, or a set with 113. The set carries five
 * bytes in fixed order: bed hour, bed minute, awake hour, awake minute and remind cycle.
 * parseResponse reads a five-byte reply in the same order into bluetoothVar.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Desc : 睡眠计划设置指令
 */
public class SleepScheduleSetting extends BaseCommand {

    /**
     * 获取睡眠设置
     */
    public SleepScheduleSetting(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 88, (byte) 112);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        byte[] data = ByteUtils.intToBytes(value, length);
        setHeader(dataLength);
        setContent(data);
    }

    /**
     * 设置睡眠计划
     */
    public SleepScheduleSetting(IBluetoothResultCallback callback, int length, byte bedTimeHour, byte bedTimeMin, byte awakeTimeHour, byte awakeTimeMin, byte remindSleepCycle) {
        super(callback, (byte) 88, (byte) 113);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The content is always five bytes, while the header takes the caller's length as given,
        // so a length other than 5 gives a header that does not match the content.
        byte[] data = new byte[5];
        data[0] = bedTimeHour;
        data[1] = bedTimeMin;
        data[2] = awakeTimeHour;
        data[3] = awakeTimeMin;
        data[4] = remindSleepCycle;
        setHeader(dataLength);
        setContent(data);
    }


    @Override
    public int parseResponse(int length, byte[] data) {
        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }

        // Only a five-byte reply is stored; other lengths return -1 with no field changed, and the
        // masks turn a byte 0xFF into 255.
        if (length == 5) {
            status = 0;
            bluetoothVar.bedTimeHour = (data[0] & 0xff);
            bluetoothVar.bedTimeMin = (data[1] & 0xff);
            bluetoothVar.awakeTimeHour = (data[2] & 0xff);
            bluetoothVar.awakeTimeMin = (data[3] & 0xff);
            bluetoothVar.remindSleepCycle = (data[4] & 0xff);
        }
        return status;
    }
}
