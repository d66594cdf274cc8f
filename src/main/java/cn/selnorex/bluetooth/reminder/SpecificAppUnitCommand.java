package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the unit of one application: its type, its unit, then an optional 4-byte value.
 * No id in the tree: 0xA6 is chosen from the free range.
 */
public class SpecificAppUnitCommand extends BaseCommand {

    public SpecificAppUnitCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0xA6, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public SpecificAppUnitCommand(IBluetoothResultCallback callback, int len, byte type, byte unit, byte[] value) {
        super(callback, (byte) 0xA6, (byte) 0x71);
        byte[] body = new byte[len];
        body[0] = type;
        body[1] = unit;
        if (value != null) {
            System.arraycopy(value, 0, body, 2, value.length);
        }
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(body);
    }

    /** Without the value bytes the value reads 0. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len < 2) return -1;
        bluetoothVar.specificApplicationType = content[0] & 0xFF;
        bluetoothVar.specificUnitType = content[1] & 0xFF;
        bluetoothVar.specificApplicationValue = len >= 6 ? (int) ByteUtils.readUnsignedLE(content, 2, 5) : 0;
        return 0;
    }
}
