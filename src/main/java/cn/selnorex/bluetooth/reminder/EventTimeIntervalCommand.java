package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the event alert intervals: calories, then distance. No id in the tree: 0xA5 is
 * chosen from the free range. No field holds the reply.
 */
public class EventTimeIntervalCommand extends BaseCommand {

    public EventTimeIntervalCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0xA5, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public EventTimeIntervalCommand(IBluetoothResultCallback callback, int len, byte caloriesAlert,
                                    byte distanceAlert) {
        super(callback, (byte) 0xA5, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{caloriesAlert, distanceAlert});
    }

    @Override
    public int parseResponse(int len, byte[] content) {
        return len == 2 ? 0 : -1;
    }
}
