package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * The month view of the calendar: eight 4-byte segments, built by the caller.
 */
public class CalendarMonthCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xF4;

    public CalendarMonthCommand(IBluetoothResultCallback callback, int len, byte[] segments) {
        super(callback, TYPE, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(segments);
    }
}
