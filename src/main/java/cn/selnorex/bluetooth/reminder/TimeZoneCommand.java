package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.nio.charset.StandardCharsets;

/**
 * Reads or sets the time zone (command 0x18): zone hour, zone minute, the caller's length byte,
 * then the city/country text in UTF-8.
 */
public class TimeZoneCommand extends BaseCommand {

    public TimeZoneCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x18, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public TimeZoneCommand(IBluetoothResultCallback callback, int len, byte zoneH, byte zoneM, byte largeDataLength,
                           byte[] text) {
        super(callback, (byte) 0x18, (byte) 0x71);
        byte[] body = new byte[len];
        body[0] = zoneH;
        body[1] = zoneM;
        body[2] = largeDataLength;
        System.arraycopy(text, 0, body, 3, len - 3);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(body);
    }

    /** timezone is the signed zone hour; the text, as ProtocolCodec reads type 24, is cityCountry. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len < 3) return -1;
        bluetoothVar.timezone = String.valueOf(content[0]);
        bluetoothVar.cityCountry = "";
        if (len > 3) {
            bluetoothVar.cityCountry = new String(content, 3, len - 3, StandardCharsets.UTF_8);
        }
        return 0;
    }
}
