package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads how many timed workout records the watch holds (two bytes, LE).
 */
public class RealTimeSportCountCommand extends BaseCommand {

    public RealTimeSportCountCommand(IBluetoothResultCallback callback, int length, int value) {
        // No id in the tree. The records are 0x67 and their delete 0x68; as the GPS count (0x6A)
        // sits just before its data (0x6B), the count is taken as 0x66.
        super(callback, (byte) 0x66, (byte) 112);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(ByteUtils.intToBytes(value, length));
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (length != 2) {
            return -1;
        }
        bluetoothVar.realTimeSportCount = (int) ByteUtils.readUnsignedLE(data, 0, 1);
        return 0;
    }
}
