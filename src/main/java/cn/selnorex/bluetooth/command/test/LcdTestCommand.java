package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Runs the screen test with the caller's value.
 */
public class LcdTestCommand extends BaseCommand {
    // no id in the tree and the free range is spent: the next id after it
    private static final byte TYPE = (byte) 0xFC;

    public LcdTestCommand(IBluetoothResultCallback callback, int len, byte value) {
        super(callback, TYPE, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{value});
    }
}
