package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * One chunk of a photo sent to the watch: the 2-byte chunk index, the data and its 2-byte CRC.
 */
public class OtaPhotoCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xF9;

    public OtaPhotoCommand(IBluetoothResultCallback callback, int len, byte[] index, byte[] data, byte[] crc) {
        super(callback, TYPE, (byte) 0x71);
        byte[] content = new byte[len];
        System.arraycopy(index, 0, content, 0, 2);
        System.arraycopy(data, 0, content, 2, data.length);
        System.arraycopy(crc, 0, content, 2 + data.length, 2);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }

    /** The watch answers a chunk it takes with content, one it refuses with none. */
    @Override
    public int parseResponse(int len, byte[] content) {
        return len > 0 ? 0 : -1;
    }
}
