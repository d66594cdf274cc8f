package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the watch's date and time (command 0x04, the id ProtocolCodec gives it): year (2
 * bytes LE), month, day, hour, minute, second, week, zone hour, zone minute, time format, date
 * format.
 */
public class DateTimeCommand extends BaseCommand {

    public DateTimeCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x04, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public DateTimeCommand(IBluetoothResultCallback callback, int len, int year, int month, int day, int hour, int min,
                           int second, int week, int zoneH, int zoneM, int timeFormat, int dateFormat) {
        super(callback, (byte) 0x04, (byte) 0x71);
        byte[] y = ByteUtils.intToBytes(year, 2);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{y[0], y[1], (byte) month, (byte) day, (byte) hour, (byte) min, (byte) second,
                (byte) week, (byte) zoneH, (byte) zoneM, (byte) timeFormat, (byte) dateFormat});
    }

    /** The first seven bytes (year to second) give dateTime. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len < 7) return -1;
        bluetoothVar.dateTime = ByteUtils.bytesToDateString(content, 0);
        return 0;
    }
}
