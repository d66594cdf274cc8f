package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.ProtocolCodec;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or writes several settings at once: the content is the type-length-value records
 * ProtocolCodec.encodeProtocols builds, and the reply is read by ProtocolCodec.parseResponse. No id
 * in the tree: 0xA9 is chosen from the free range.
 */
public class ProtocolSetCommand extends BaseCommand {

    public ProtocolSetCommand(IBluetoothResultCallback callback, int len, boolean isRead, byte[] records) {
        super(callback, (byte) 0xA9, isRead ? (byte) 0x70 : (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(records);
    }

    /** At least one record head (type and length). */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len < 2) return -1;
        ProtocolCodec.INSTANCE.parseResponse(bluetoothVar, content);
        return 0;
    }
}
