package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Machine timing in three numbered orders: 0 hour, minute, second; 1 timing type, timing mode,
 * dry contact type; 2 output time, input time. The frame keeps its first len bytes, so 7 sends
 * orders 0 and 1 without the dry contact type, and 11 sends all.
 */
public class MachineTimingCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xF8;

    public MachineTimingCommand(IBluetoothResultCallback callback, int len, int hour, int minute, int second,
                                int timingType, int timingMode, int dryContactType, int outputTime, int inputTime) {
        super(callback, TYPE, (byte) 0x71);
        byte[] all = {0, (byte) hour, (byte) minute, (byte) second, 1, (byte) timingType, (byte) timingMode,
                (byte) dryContactType, 2, (byte) outputTime, (byte) inputTime};
        byte[] content = new byte[len];
        System.arraycopy(all, 0, content, 0, len);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }
}
