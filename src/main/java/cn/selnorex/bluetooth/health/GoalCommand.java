package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.ProtocolCodec;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads the five goals or sets one of them. Command 0x50, laid out as ProtocolCodec decodes it:
 * three bytes per goal (value LE2, flag) in the order step (in hundreds), calorie, distance, sleep,
 * sport time.
 */
public class GoalCommand extends BaseCommand {

    public GoalCommand(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 0x50, (byte) 112);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(ByteUtils.intToBytes(value, length));
    }

    /**
     * Sets one goal: its type (0 step … 4 sport time), the value in two bytes, then the flag.
     */
    public GoalCommand(IBluetoothResultCallback callback, int length, byte goalType, int goal, byte flag) {
        super(callback, (byte) 0x50, (byte) 113);
        byte[] value = ByteUtils.intToBytes(goal, 2);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(new byte[]{goalType, value[0], value[1], flag});
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        // A set is answered with the goal it set.
        if (length == 4) {
            return 0;
        }
        if (length == 0 || length % 3 != 0) {
            return -1;
        }
        ProtocolCodec.INSTANCE.parseResponse(bluetoothVar, record(getCommand(), length, data));
        return 0;
    }

    /**
     * Wraps a reply's content as the type-length-value record ProtocolCodec decodes for the same
     * command id.
     */
    static byte[] record(byte command, int length, byte[] data) {
        byte[] record = new byte[length + 2];
        record[0] = command;
        record[1] = (byte) length;
        System.arraycopy(data, 0, record, 2, length);
        return record;
    }
}
