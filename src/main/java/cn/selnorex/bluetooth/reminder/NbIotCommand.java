/*
 * Builds the frames for command 0x28 and stores the watch's NB-IoT reply as text in one of three
 * bluetoothVar fields, chosen by the reply's first byte.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.nio.charset.StandardCharsets;

/**
 * Reads the NB-IoT module's data or sends it a command (command 0x28). The reply is the selector
 * (0 IMEI, 1 IMSI, 2 CSQ), then ASCII text.
 */
public class NbIotCommand extends BaseCommand {

    /**
     * The header carries len as two bytes, and info is written into len content bytes, so len sets
     * both.
     */
    public NbIotCommand(IBluetoothResultCallback callback, int len, int info) {
        super(callback, (byte) 0x28, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(info, len));
    }

    /**
     * Sends one command byte; the header still carries the caller's len.
     */
    public NbIotCommand(IBluetoothResultCallback callback, int len, byte command) {
        super(callback, (byte) 0x28, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{command});
    }

    /** Read as ProtocolCodec reads type 40. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len < 1) return -1;
        // Decoded before the selector is checked, so a one-byte reply gives an empty string.
        // Example: bytes 1, '4', '6' store "46" as imsi.
        String text = new String(content, 1, len - 1, StandardCharsets.US_ASCII);
        switch (content[0]) {
            case 0:
                bluetoothVar.imei = text;
                break;
            case 1:
                bluetoothVar.imsi = text;
                break;
            case 2:
                bluetoothVar.csq = text;
                break;
            // An unknown selector changes no field but still returns 0.
            default:
                break;
        }
        return 0;
    }
}
