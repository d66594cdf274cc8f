package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Restores the watch's factory settings. No id in the tree: 0xA1 is chosen from the free range.
 */
public class RestoreFactoryCommand extends BaseCommand {

    public RestoreFactoryCommand(IBluetoothResultCallback callback, int len, byte flag) {
        super(callback, (byte) 0xA1, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{flag});
    }

    /** The watch echoes the byte it was sent. */
    @Override
    public int parseResponse(int len, byte[] content) {
        return len == 1 ? 0 : -1;
    }
}
