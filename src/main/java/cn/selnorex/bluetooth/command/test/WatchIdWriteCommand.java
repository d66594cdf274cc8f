package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Writes the watch ID that WatchIdRequest reads (id 2): the ASCII ID, then 4 bytes sent as 0.
 */
public class WatchIdWriteCommand extends BaseCommand {
    private static final byte TYPE = (byte) 2;

    public WatchIdWriteCommand(IBluetoothResultCallback callback, int len, byte[] watchId) {
        super(callback, TYPE, (byte) 0x71);
        byte[] content = new byte[len];
        System.arraycopy(watchId, 0, content, 0, watchId.length);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }
}
