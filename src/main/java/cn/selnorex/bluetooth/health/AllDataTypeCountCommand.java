package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads how many sport, sleep, heart-rate, mood and blood-pressure records the watch holds, two
 * bytes (LE) each in that order.
 */
public class AllDataTypeCountCommand extends BaseCommand {

    public AllDataTypeCountCommand(IBluetoothResultCallback callback, int length, int value) {
        // No id in the tree: chosen from the free range.
        super(callback, (byte) 0xC0, (byte) 112);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(ByteUtils.intToBytes(value, length));
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (length != 10) {
            return -1;
        }
        bluetoothVar.sportCount = (int) ByteUtils.readUnsignedLE(data, 0, 1);
        bluetoothVar.sleepCount = (int) ByteUtils.readUnsignedLE(data, 2, 3);
        bluetoothVar.heartRateCount = (int) ByteUtils.readUnsignedLE(data, 4, 5);
        bluetoothVar.moodCount = (int) ByteUtils.readUnsignedLE(data, 6, 7);
        bluetoothVar.bloodPressureCount = (int) ByteUtils.readUnsignedLE(data, 8, 9);
        return 0;
    }
}
