package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the brightness by time of day: switch, morning light and scale, noon light and
 * scale, evening light. No id in the tree: 0xA8 is chosen from the free range. No field holds the
 * reply.
 */
public class TimePeriodBrightnessCommand extends BaseCommand {

    public TimePeriodBrightnessCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0xA8, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public TimePeriodBrightnessCommand(IBluetoothResultCallback callback, int len, boolean enable, byte morningLight,
                                       byte morningScale, byte noonLight, byte noonScale, byte eveningLight) {
        super(callback, (byte) 0xA8, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{(byte) (enable ? 1 : 0), morningLight, morningScale, noonLight, noonScale, eveningLight});
    }

    @Override
    public int parseResponse(int len, byte[] content) {
        return len == 6 ? 0 : -1;
    }
}
