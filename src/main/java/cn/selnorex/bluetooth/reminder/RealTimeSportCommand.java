package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the real-time sport parameters, as type-length-value records built by the caller.
 * No id in the tree: 0xA7 is chosen from the free range. No field holds the reply.
 */
public class RealTimeSportCommand extends BaseCommand {

    public RealTimeSportCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0xA7, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public RealTimeSportCommand(IBluetoothResultCallback callback, int len, byte[] records) {
        super(callback, (byte) 0xA7, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(records);
    }

    /** At least one record: a type, a length and a value byte. */
    @Override
    public int parseResponse(int len, byte[] content) {
        return len >= 3 ? 0 : -1;
    }
}
