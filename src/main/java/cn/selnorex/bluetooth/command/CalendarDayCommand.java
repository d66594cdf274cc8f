package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * One calendar entry: flag, year LE2, month, day, hour, min, second, the area and content
 * lengths, then area, content and the 4-byte reminder as the caller built them.
 */
public class CalendarDayCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xF5;

    public CalendarDayCommand(IBluetoothResultCallback callback, int len, byte flag, int year, int month, int day,
                              int hour, int min, int second, int areaLength, int contentLength, byte[] text) {
        super(callback, TYPE, (byte) 0x71);
        byte[] content = new byte[len];
        content[0] = flag;
        System.arraycopy(ByteUtils.intToBytes(year, 2), 0, content, 1, 2);
        content[3] = (byte) month;
        content[4] = (byte) day;
        content[5] = (byte) hour;
        content[6] = (byte) min;
        content[7] = (byte) second;
        content[8] = (byte) areaLength;
        content[9] = (byte) contentLength;
        if (text != null) {
            System.arraycopy(text, 0, content, 10, text.length);
        }
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }
}
