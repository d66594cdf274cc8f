/*
 * Builds the frames for command 0x17 and stores the first reply byte as powerOffMode.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the power-off mode (command 0x17); as ProtocolCodec, only the first byte counts.
 */
public class PowerOffModeCommand extends BaseCommand {

    /**
     * The two-byte header carries len, which also sets the width of n in the content.
     */
    public PowerOffModeCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x17, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public PowerOffModeCommand(IBluetoothResultCallback callback, int len, byte mode) {
        super(callback, (byte) 0x17, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{mode});
    }

    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        // An empty reply returns -1 before content is indexed.
        if (len < 1) return -1;
        // Masked to 0..255, so 0xFF stores 255.
        bluetoothVar.powerOffMode = content[0] & 0xFF;
        return 0;
    }
}
