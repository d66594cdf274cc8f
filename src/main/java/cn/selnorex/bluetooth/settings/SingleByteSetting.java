/*
 * Sends command 50 with a single payload byte, the low 8 bits of data, and leaves the reply to
 * checkResponse.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 只包含一个字节的设置
 */
public class SingleByteSetting extends BaseCommand {

    public SingleByteSetting(IBluetoothResultCallback callback, int data) {
        super(callback, (byte) 50);
        byte[] value = {(byte) data};
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        return checkResponse(headFlag, value, (byte) 50);
    }
}
