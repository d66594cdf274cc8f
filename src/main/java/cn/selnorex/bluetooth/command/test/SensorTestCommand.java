package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads the three-axis sensor into sensorX, sensorY and sensorZ: signed 16-bit LE values at the
 * start of the content, as in the sensor frames the watch pushes under the same id (0xD5).
 */
public class SensorTestCommand extends BaseCommand {
    private static final byte TYPE = (byte) 0xD5;

    public SensorTestCommand(IBluetoothResultCallback callback, int len, int value) {
        super(callback, TYPE, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(value, len));
    }

    @Override
    public int parseResponse(int len, byte[] value) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (len < 6) {
            return -1;
        }
        bluetoothVar.sensorX = (short) ByteUtils.readUnsignedLE(value, 0, 1);
        bluetoothVar.sensorY = (short) ByteUtils.readUnsignedLE(value, 2, 3);
        bluetoothVar.sensorZ = (short) ByteUtils.readUnsignedLE(value, 4, 5);
        return 0;
    }
}
