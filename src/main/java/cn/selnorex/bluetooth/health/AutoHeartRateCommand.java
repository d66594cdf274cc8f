package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.ProtocolCodec;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets how often the heart rate is measured on its own. Command 0x5C, one byte as
 * ProtocolCodec decodes it; above 0 means automatic tracking is on.
 */
public class AutoHeartRateCommand extends BaseCommand {

    public AutoHeartRateCommand(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 0x5C, (byte) 112);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(ByteUtils.intToBytes(value, length));
    }

    public AutoHeartRateCommand(IBluetoothResultCallback callback, int length, byte frequency) {
        super(callback, (byte) 0x5C, (byte) 113);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(new byte[]{frequency});
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (length != 1) {
            return -1;
        }
        ProtocolCodec.INSTANCE.parseResponse(bluetoothVar, GoalCommand.record(getCommand(), length, data));
        return 0;
    }
}
