package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Sets the transfer speed type. No id in the tree: 0xA2 is chosen from the free range.
 */
public class TranSpeedCommand extends BaseCommand {

    public TranSpeedCommand(IBluetoothResultCallback callback, int len, byte speedType) {
        super(callback, (byte) 0xA2, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{speedType});
    }

    /** The watch echoes the byte it was sent. */
    @Override
    public int parseResponse(int len, byte[] content) {
        return len == 1 ? 0 : -1;
    }
}
