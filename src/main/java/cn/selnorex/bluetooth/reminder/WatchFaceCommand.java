package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets a customized watch face. No id in the tree: 0xA3 is chosen from the free range.
 * The read sends the face id; the reply is the face number, then the 4-byte OTA address of its
 * image (laid out as in WatchFaceOtaRequest). The write sends the face settings in order
 * (named as WatchCommands.uploadCustomizeWatchFace passes them).
 */
public class WatchFaceCommand extends BaseCommand {

    private final boolean write;

    public WatchFaceCommand(IBluetoothResultCallback callback, int len, byte[] id) {
        super(callback, (byte) 0xA3, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(id);
        write = false;
    }

    public WatchFaceCommand(IBluetoothResultCallback callback, int len, byte showBg, byte[] id, byte[] colorTime,
                            byte[] colorDate, byte[] colorWeek, byte[] colorTimeBox, byte[] colorDateBox,
                            byte dateStyle, byte[] timePoints, byte powerShow, byte[] powerColor,
                            byte[] weatherColor, byte[] theme) {
        super(callback, (byte) 0xA3, (byte) 0x71);
        byte[][] parts = {{showBg}, id, colorTime, colorDate, colorWeek, colorTimeBox, colorDateBox, {dateStyle},
                timePoints, {powerShow}, powerColor, weatherColor, theme};
        byte[] body = new byte[len];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, body, pos, part.length);
            pos += part.length;
        }
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(body);
        write = true;
    }

    /** A write is answered with its own settings, which fill no field. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (write) return len > 0 ? 0 : -1;
        if (len < 5) return -1;
        bluetoothVar.watchFaceNumber = content[0] & 0xFF;
        bluetoothVar.watchFaceOTAAddress = ByteUtils.readUnsignedLE(content, 1, 4);
        return 0;
    }
}
