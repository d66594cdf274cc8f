package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Starts (0) or ends (1) the watch's find-me alert. No id in the tree: 0xA4 is chosen from the free range.
 */
public class FindDeviceCommand extends BaseCommand {

    public FindDeviceCommand(IBluetoothResultCallback callback, int len, byte action) {
        super(callback, (byte) 0xA4, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{action});
    }

    /** The watch echoes the byte it was sent. */
    @Override
    public int parseResponse(int len, byte[] content) {
        return len == 1 ? 0 : -1;
    }
}
