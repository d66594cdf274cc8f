package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Starts (0) or stops (1) the motor test.
 */
public class ShockTestCommand extends BaseCommand {
    // no id in the tree and the free range is spent: the next id after it
    private static final byte TYPE = (byte) 0xFD;

    public ShockTestCommand(IBluetoothResultCallback callback, int len, byte value) {
        super(callback, TYPE, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{value});
    }
}
