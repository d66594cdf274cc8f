package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * A whole message in one frame: leaf type, message type, the sender and title lengths, the body
 * (sender, title, then the 15-character date if any), the notification case and the has-more
 * flag; len counts the six single bytes and the body.
 */
public class NewMessageCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xCE;

    public NewMessageCommand(IBluetoothResultCallback callback, int len, byte leafType, byte messageType,
                             byte senderLength, byte titleLength, byte[] body, byte notificationCase, byte hasMore) {
        super(callback, TYPE, (byte) 0x71);
        byte[] content = new byte[len];
        content[0] = leafType;
        content[1] = messageType;
        content[2] = senderLength;
        content[3] = titleLength;
        System.arraycopy(body, 0, content, 4, len - 6);
        content[len - 2] = notificationCase;
        content[len - 1] = hasMore;
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }
}
