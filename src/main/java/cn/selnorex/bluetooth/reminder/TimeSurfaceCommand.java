package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets how the watch shows the time (command 0x05): date format, time format, battery,
 * lunar format, screen format, background style, sport data, user name.
 */
public class TimeSurfaceCommand extends BaseCommand {

    public TimeSurfaceCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x05, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public TimeSurfaceCommand(IBluetoothResultCallback callback, int len, byte dateFormat, byte timeFormat,
                              byte batteryShow, byte lunarFormat, byte screenFormat, byte backgroundStyle,
                              byte sportDataShow, byte usernameFormat) {
        super(callback, (byte) 0x05, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{dateFormat, timeFormat, batteryShow, lunarFormat, screenFormat, backgroundStyle,
                sportDataShow, usernameFormat});
    }

    /** Read as ProtocolCodec reads type 5: five bytes at least, the last three only with eight. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len < 5) return -1;
        bluetoothVar.dateFormat = content[0] & 0xFF;
        bluetoothVar.timeFormat = content[1] & 0xFF;
        bluetoothVar.batteryShow = content[2] & 0xFF;
        bluetoothVar.lunarFormat = content[3] & 0xFF;
        bluetoothVar.screenFormat = content[4] & 0xFF;
        if (len == 8) {
            bluetoothVar.backgroundStyle = content[5] & 0xFF;
            bluetoothVar.sportDataShow = content[6] & 0xFF;
            bluetoothVar.usernameFormat = content[7] & 0xFF;
        }
        return 0;
    }
}
