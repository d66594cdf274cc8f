package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads whether the watch is in its sport or its sleep mode (one byte).
 */
public class SportSleepModeCommand extends BaseCommand {

    public SportSleepModeCommand(IBluetoothResultCallback callback, int length, int value) {
        // No id in the tree: chosen from the free range.
        super(callback, (byte) 0xC1, (byte) 112);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(ByteUtils.intToBytes(value, length));
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (length != 1) {
            return -1;
        }
        bluetoothVar.sportSleepMode = data[0] & 0xff;
        return 0;
    }
}
