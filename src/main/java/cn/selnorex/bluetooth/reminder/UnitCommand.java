/*
 * Builds the frames for command 0x0C and stores the single reply byte as unit.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the unit (command 0x0C, as ProtocolCodec reads it).
 */
public class UnitCommand extends BaseCommand {

    /**
     * The header holds len in two bytes; n is written into len content bytes.
     */
    public UnitCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x0C, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public UnitCommand(IBluetoothResultCallback callback, int len, byte unit) {
        super(callback, (byte) 0x0C, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{unit});
    }

    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        // A reply of any other length returns -1 and leaves unit unchanged.
        if (len != 1) return -1;
        // The mask turns a byte such as 0x80 into 128.
        bluetoothVar.unit = content[0] & 0xFF;
        return 0;
    }
}
