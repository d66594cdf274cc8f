package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Runs the flash test.
 */
public class FlashTestCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xFB;

    public FlashTestCommand(IBluetoothResultCallback callback, int len, int value) {
        super(callback, TYPE, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(value, len));
    }
}
