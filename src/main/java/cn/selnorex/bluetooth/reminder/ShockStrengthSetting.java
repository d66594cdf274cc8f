/*
 * Sends a vibration-strength query with second code byte 112, or a one-byte set with 113.
 * parseResponse stores a one-byte reply as bluetoothVar.shockStrength. An int argument selects the
 * query and a byte argument selects the set.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Desc : 震动强度设置指令
 */
public class ShockStrengthSetting extends BaseCommand {

    /**
     * 获取震动强度
     */
    public ShockStrengthSetting(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 16, (byte) 112);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // Encoding value into length bytes keeps the content size equal to the header length.
        byte[] data = ByteUtils.intToBytes(value, length);
        setHeader(dataLength);
        setContent(data);
    }

    /**
     * 设置震动强度
     */
    public ShockStrengthSetting(IBluetoothResultCallback callback, int length, byte shockStrength) {
        super(callback, (byte) 16, (byte) 113);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The content is one byte however large length is.
        byte[] data = new byte[]{shockStrength};
        setHeader(dataLength);
        setContent(data);
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }

        // Any reply that is not exactly one byte returns -1; the mask stores 0 to 255.
        if (length == 1) {
            status = 0;
            bluetoothVar.shockStrength = (data[0] & 0xff);
        }
        return status;
    }
}
