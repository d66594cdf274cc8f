package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * One part of a notification: the option byte (0 sender, 1 content, 2 date, 3 missed-call date)
 * and the text, len bytes in all. The kinds differ only by command id.
 */
abstract class NotifyTextCommand extends BaseCommand {

    NotifyTextCommand(IBluetoothResultCallback callback, byte command, int len, byte option, byte[] text) {
        super(callback, command, (byte) 0x71);
        byte[] content = new byte[len];
        content[0] = option;
        if (text != null) {
            System.arraycopy(text, 0, content, 1, Math.min(text.length, len - 1));
        }
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }
}
