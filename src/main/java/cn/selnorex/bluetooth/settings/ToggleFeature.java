/*
 * Sends command 33 with the fixed payload 0x01 and leaves judging the reply to checkResponse. It
 * takes no parameters and stores no state.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ToggleFeature extends BaseCommand {
    public ToggleFeature(IBluetoothResultCallback callback) {
        super(callback, (byte) 33);

        byte[] value = {0x01};
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        return checkResponse(headFlag, value, (byte) 33);
    }
}
