package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads how many reminders the watch holds into remindCount.
 */
public class ReminderCountCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xF0;

    public ReminderCountCommand(IBluetoothResultCallback callback, int len, int value) {
        super(callback, TYPE, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(value, len));
    }

    @Override
    public int parseResponse(int len, byte[] value) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (len <= 0) {
            return 1;
        }
        bluetoothVar.remindCount = value[0] & 0xFF;
        return 0;
    }
}
