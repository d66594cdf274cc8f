package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * How many messages of a kind wait: the type (0 missed call, 1 SMS, 2 social, 3 e-mail,
 * 4 schedule, 5 incoming call) and the count.
 */
public class MessageCountCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xCD;

    public MessageCountCommand(IBluetoothResultCallback callback, int len, byte type, byte count) {
        super(callback, TYPE, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{type, count});
    }
}
