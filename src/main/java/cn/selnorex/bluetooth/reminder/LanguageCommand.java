/*
 * Builds a read (0x70, n in len bytes) or a one-byte set (0x71) of command 0x0B; a one-byte reply
 * is mapped through ByteUtils.indexToLanguageCode into bluetoothVar.language.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the language by its index (command 0x0B, as ProtocolCodec sends it); a read
 * gives the language code.
 */
public class LanguageCommand extends BaseCommand {

    public LanguageCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x0B, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public LanguageCommand(IBluetoothResultCallback callback, int len, byte language) {
        super(callback, (byte) 0x0B, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{language});
    }

    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        // Any other reply length returns -1 and leaves language as it was.
        if (len != 1) return -1;
        // The index is read unsigned, so 0x80 is looked up as 128, not -128.
        bluetoothVar.language = ByteUtils.indexToLanguageCode(content[0] & 0xFF);
        return 0;
    }
}
