package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads how many heart-rate records the watch holds (two bytes, LE).
 */
public class HeartRateCountCommand extends BaseCommand {

    public HeartRateCountCommand(IBluetoothResultCallback callback, int length, int value) {
        // No id in the tree: chosen from the free range.
        super(callback, (byte) 0xC2, (byte) 112);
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
        bluetoothVar.heartRateCount = (int) ByteUtils.readUnsignedLE(data, 0, 1);
        return 0;
    }
}
