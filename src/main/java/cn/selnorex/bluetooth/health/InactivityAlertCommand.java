package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.ProtocolCodec;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the inactivity alert. Command 0x5E, 8 bytes as ProtocolCodec decodes them: switch
 * (bit 7) and cycle, interval, start hour and minute, end hour and minute, step LE2.
 */
public class InactivityAlertCommand extends BaseCommand {

    public InactivityAlertCommand(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 0x5E, (byte) 112);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(ByteUtils.intToBytes(value, length));
    }

    /**
     * @param switchAndCycle the cycle, plus 128 when the alert is on
     */
    public InactivityAlertCommand(IBluetoothResultCallback callback, int length, int switchAndCycle, int interval,
                                  int startHour, int startMin, int endHour, int endMin, int step) {
        super(callback, (byte) 0x5E, (byte) 113);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(new byte[]{(byte) switchAndCycle, (byte) interval, (byte) startHour, (byte) startMin,
                (byte) endHour, (byte) endMin, (byte) step, (byte) (step >> 8)});
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (length != 8) {
            return -1;
        }
        ProtocolCodec.INSTANCE.parseResponse(bluetoothVar, GoalCommand.record(getCommand(), length, data));
        return 0;
    }
}
