package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.ProtocolCodec;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the heart-rate alarm. Command 0x5D, laid out as ProtocolCodec decodes it: max,
 * min, then the switch (1 on).
 */
public class HeartRateAlarmCommand extends BaseCommand {

    public HeartRateAlarmCommand(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 0x5D, (byte) 112);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(ByteUtils.intToBytes(value, length));
    }

    /**
     * The caller passes the low threshold first; the frame carries the high one first.
     */
    public HeartRateAlarmCommand(IBluetoothResultCallback callback, int length, byte minValue, byte maxValue, boolean isOpen) {
        super(callback, (byte) 0x5D, (byte) 113);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(new byte[]{maxValue, minValue, (byte) (isOpen ? 1 : 0)});
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (length != 3) {
            return -1;
        }
        ProtocolCodec.INSTANCE.parseResponse(bluetoothVar, GoalCommand.record(getCommand(), length, data));
        return 0;
    }
}
