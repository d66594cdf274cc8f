/*
 * Sends a one-byte snooze-time set with second code byte 113, or a query with 112, and stores a
 * one-byte reply as bluetoothVar.snoozeTime. Java overload rules choose between them: a byte
 * argument sets, and an int argument queries.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Desc : 小睡时间设置
 */
public class SnoozeTimeSetting extends BaseCommand {

    /**
     * 设置小睡时间
     */
    public SnoozeTimeSetting(IBluetoothResultCallback callback, int length, byte snoozeTime) {
        super(callback, (byte) 20, (byte) 113);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The content is one byte whatever length the header carries.
        byte[] data = new byte[]{snoozeTime};
        setHeader(dataLength);
        setContent(data);
    }

    /**
     * 获取小睡时间
     */
    public SnoozeTimeSetting(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 20, (byte) 112);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The value is encoded into exactly length bytes, so the header and the content agree.
        byte[] data = ByteUtils.intToBytes(value, length);
        setHeader(dataLength);
        setContent(data);
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }

        // Only a one-byte reply is taken; it is masked to 0 to 255, and other lengths return -1.
        if (length == 1) {
            status = 0;
            bluetoothVar.snoozeTime = (data[0] & 0xff);
        }
        return status;
    }
}
