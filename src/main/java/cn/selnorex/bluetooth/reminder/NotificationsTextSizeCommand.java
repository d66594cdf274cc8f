/*
 * Builds the frames for command 0x19 and stores the reply's one byte as notificationsTextSize.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the text size of notifications (command 0x19, as ProtocolCodec reads it).
 */
public class NotificationsTextSizeCommand extends BaseCommand {

    /**
     * len is written as the two-byte header and also fixes how many content bytes n takes.
     */
    public NotificationsTextSizeCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x19, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public NotificationsTextSizeCommand(IBluetoothResultCallback callback, int len, byte textSize) {
        super(callback, (byte) 0x19, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{textSize});
    }

    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        // Any length other than one returns -1 and leaves the field as it was.
        if (len != 1) return -1;
        // Masked, so a byte such as 0xC8 stores 200, not -56.
        bluetoothVar.notificationsTextSize = content[0] & 0xFF;
        return 0;
    }
}
