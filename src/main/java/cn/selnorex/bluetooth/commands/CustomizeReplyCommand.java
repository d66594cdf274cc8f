package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.Customize;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Quick replies, with the text in little-endian UTF-16 as ByteUtils.escapedToBytes writes it. A
 * read sends the type and the 2-byte ids asked for; a write sends type, index, CRC LE2 and text.
 * A read is answered with one reply a frame, laid out as a write, into customizeList, until it
 * holds totalCount (MBluetooth's replyMode: the count the facade read first).
 */
public class CustomizeReplyCommand extends BaseCommand {
    /** No id in the tree: chosen from the free range; a watch takes one charset, so both share it. */
    private static final byte TYPE = (byte) 0xF7;

    private final boolean utf8;
    private final boolean read;
    private int totalCount;
    private boolean firstReply = true;

    public CustomizeReplyCommand(IBluetoothResultCallback callback, int len, byte type, byte[] ids, int totalCount) {
        this(callback, len, type, ids, totalCount, false);
    }

    public CustomizeReplyCommand(IBluetoothResultCallback callback, int len, byte type, byte index, byte[] crc, byte[] text) {
        this(callback, len, type, index, crc, text, false);
    }

    CustomizeReplyCommand(IBluetoothResultCallback callback, int len, byte type, byte[] ids, int totalCount, boolean utf8) {
        super(callback, TYPE, (byte) 0x70);
        this.utf8 = utf8;
        this.read = true;
        this.totalCount = totalCount;
        byte[] content = new byte[len];
        content[0] = type;
        if (ids != null) {
            System.arraycopy(ids, 0, content, 1, ids.length);
        }
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }

    CustomizeReplyCommand(IBluetoothResultCallback callback, int len, byte type, byte index, byte[] crc, byte[] text,
                          boolean utf8) {
        super(callback, TYPE, (byte) 0x71);
        this.utf8 = utf8;
        this.read = false;
        byte[] content = new byte[len];
        content[0] = type;
        content[1] = index;
        System.arraycopy(crc, 0, content, 2, 2);
        if (text != null) {
            System.arraycopy(text, 0, content, 4, text.length);
        }
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }

    @Override
    public int parseResponse(int len, byte[] value) {
        if (!read) {
            return super.parseResponse(len, value);
        }
        if (bluetoothVar == null) {
            return -4;
        }
        if (totalCount <= 0) {
            return 1;
        }
        if (len < 4) {
            return -1;
        }
        Customize reply = new Customize();
        reply.index = value[1] & 0xFF;
        reply.crc = (int) ByteUtils.readUnsignedLE(value, 2, 3);
        byte[] text = new byte[len - 4];
        System.arraycopy(value, 4, text, 0, text.length);
        reply.content = utf8 ? new String(text, StandardCharsets.UTF_8) : ByteUtils.bytesToUnicodeString(text);

        // The first reply of this read starts the list afresh.
        if (firstReply || bluetoothVar.customizeList == null) {
            bluetoothVar.customizeList = new ArrayList<>();
            firstReply = false;
        }
        bluetoothVar.customizeList.add(reply);
        return bluetoothVar.customizeList.size() >= totalCount ? 0 : 3;
    }
}
