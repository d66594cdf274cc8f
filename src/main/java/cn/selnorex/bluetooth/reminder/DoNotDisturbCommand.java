/*
 * Builds a read (0x70, n in len bytes) or a set (0x71, five bytes) of command 0x15; parseResponse
 * copies a five-byte reply into bluetoothVar, or returns -4 without one and -1 on any other
 * length.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets do-not-disturb (command 0x15): switch, start hour and minute, end hour and minute.
 */
public class DoNotDisturbCommand extends BaseCommand {

    public DoNotDisturbCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x15, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public DoNotDisturbCommand(IBluetoothResultCallback callback, int len, byte enable, byte startHour, byte startMin,
                               byte endHour, byte endMin) {
        super(callback, (byte) 0x15, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        // Same byte order as parseResponse reads back.
        setContent(new byte[]{enable, startHour, startMin, endHour, endMin});
    }

    /** Read as ProtocolCodec reads type 21. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len != 5) return -1;
        // Only a first byte of exactly 1 turns the switch on.
        bluetoothVar.doNotDisturbSwitch = content[0] == 1;
        // Masking with 0xFF reads the times as 0-255, so 0x9C gives 156 rather than -100.
        bluetoothVar.doNotDisturbStartHour = content[1] & 0xFF;
        bluetoothVar.doNotDisturbStartMin = content[2] & 0xFF;
        bluetoothVar.doNotDisturbEndHour = content[3] & 0xFF;
        bluetoothVar.doNotDisturbEndMin = content[4] & 0xFF;
        return 0;
    }
}
