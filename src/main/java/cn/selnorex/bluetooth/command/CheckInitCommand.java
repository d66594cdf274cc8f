/*
 * The int constructor builds a read (action 0x70) that parses its reply into initFlag. The byte
 * constructor builds a write (0x71), and BaseCommand's default parser judges its reply.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads the watch's init flag into initFlag, or writes it (1 ends binding).
 */
public class CheckInitCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xF3;

    private final boolean read;

    public CheckInitCommand(IBluetoothResultCallback callback, int len, int value) {
        super(callback, TYPE, (byte) 0x70);
        read = true;
        setHeader(ByteUtils.intToBytes(len, 2));
        // The content is value spread over len bytes, the same len the header announces.
        setContent(ByteUtils.intToBytes(value, len));
    }

    public CheckInitCommand(IBluetoothResultCallback callback, int len, byte value) {
        super(callback, TYPE, (byte) 0x71);
        read = false;
        setHeader(ByteUtils.intToBytes(len, 2));
        // The content is always the single byte value.
        setContent(new byte[]{value});
    }

    @Override
    public int parseResponse(int len, byte[] value) {
        if (!read) {
            return super.parseResponse(len, value);
        }
        if (bluetoothVar == null) {
            return -4;
        }
        // An empty reply returns 1 and leaves initFlag as it was.
        if (len <= 0) {
            return 1;
        }
        // Only the first reply byte counts.
        bluetoothVar.initFlag = value[0] & 0xFF;
        return 0;
    }
}
