package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * The count of quick replies and their CRCs (2 bytes LE each); a reply fills customizeCount and
 * customizeCRC from the count and the first CRC.
 */
public class CustomizeCountCrcCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xF6;

    public CustomizeCountCrcCommand(IBluetoothResultCallback callback, int len, int value) {
        super(callback, TYPE, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(value, len));
    }

    public CustomizeCountCrcCommand(IBluetoothResultCallback callback, int len, byte count, byte[] crcs) {
        super(callback, TYPE, (byte) 0x71);
        byte[] content = new byte[len];
        content[0] = count;
        System.arraycopy(crcs, 0, content, 1, len - 1);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }

    @Override
    public int parseResponse(int len, byte[] value) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (len < 3) {
            return -1;
        }
        bluetoothVar.customizeCount = value[0] & 0xFF;
        bluetoothVar.customizeCRC = (int) ByteUtils.readUnsignedLE(value, 1, 2);
        return 0;
    }
}
