/*
 * Builds the frames for command id 0xA0 and stores the one-byte reply as screenBrightness, masked
 * to 0..255.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the screen brightness. No id in the tree: 0xA0 is chosen from the free range.
 */
public class ScreenBrightnessCommand extends BaseCommand {

    /**
     * len goes into the two-byte header and sets how many content bytes n fills.
     */
    public ScreenBrightnessCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0xA0, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
    }

    public ScreenBrightnessCommand(IBluetoothResultCallback callback, int len, byte brightness) {
        super(callback, (byte) 0xA0, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{brightness});
    }

    @Override
    public int parseResponse(int len, byte[] content) {
        // Returns -4 without reading content when bluetoothVar is null; this check comes before
        // the length check.
        if (bluetoothVar == null) return -4;
        if (len != 1) return -1;
        bluetoothVar.screenBrightness = content[0] & 0xFF;
        return 0;
    }
}
