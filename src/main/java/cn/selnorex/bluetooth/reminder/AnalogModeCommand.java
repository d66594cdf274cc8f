/*
 * The first constructor builds a read (0x70) with n packed into len bytes, the second a set (0x71)
 * with type and scale; parseResponse stores the two-byte reply in bluetoothVar.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the analog mode (command 0x21): its type, then 1 when the scale is shown.
 */
public class AnalogModeCommand extends BaseCommand {

    public AnalogModeCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x21, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public AnalogModeCommand(IBluetoothResultCallback callback, int len, byte type, byte scale) {
        super(callback, (byte) 0x21, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        // The header takes len as given; the content is always two bytes.
        setContent(new byte[]{type, scale});
    }

    /** Read as ProtocolCodec reads type 33. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len != 2) return -1;
        bluetoothVar.analogModeType = content[0] & 0xFF;
        // Only a byte of exactly 1 shows the scale; 0 or any other value gives false.
        bluetoothVar.analogModeScale = (content[1] & 0xFF) == 1;
        return 0;
    }
}
