/*
 * Quick replies whose text is UTF-8: both constructors pass true to CustomizeReplyCommand, which
 * keeps its id and frame layout and decodes a read's replies as UTF-8.
 */
package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Quick replies with the text in UTF-8.
 */
public class CustomizeReplyUtf8Command extends CustomizeReplyCommand {

    public CustomizeReplyUtf8Command(IBluetoothResultCallback callback, int len, byte type, byte[] ids, int totalCount) {
        super(callback, len, type, ids, totalCount, true);
    }

    public CustomizeReplyUtf8Command(IBluetoothResultCallback callback, int len, byte type, byte index, byte[] crc,
                                     byte[] text) {
        // The flag changes no bytes on a write, so the caller must pass text already encoded in
        // UTF-8.
        super(callback, len, type, index, crc, text, true);
    }
}
