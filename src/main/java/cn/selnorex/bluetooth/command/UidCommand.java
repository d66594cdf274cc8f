package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * The user id and the start of binding. A write leads with a byte: 0 writes the UID (4 bytes LE or
 * the string's bytes), 1 and 2 start the two bind phases.
 */
public class UidCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xF2;

    /** Reads the UID. */
    public UidCommand(IBluetoothResultCallback callback, int len, int value) {
        super(callback, TYPE, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(value, len));
    }

    /** The lead byte, then value over the other len - 1 bytes: (5, 0, uid) or (1, phase, 0). */
    public UidCommand(IBluetoothResultCallback callback, int len, byte lead, int value) {
        super(callback, TYPE, (byte) 0x71);
        byte[] content = new byte[len];
        content[0] = lead;
        System.arraycopy(ByteUtils.intToBytes(value, len - 1), 0, content, 1, len - 1);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }

    /** Writes the UID as a string: 0, then its bytes. */
    public UidCommand(IBluetoothResultCallback callback, int len, byte[] uid) {
        super(callback, TYPE, (byte) 0x71);
        byte[] content = new byte[len];
        System.arraycopy(uid, 0, content, 1, len - 1);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }
}
