/*
 * Requests the watch ID with command 4 and payload 0x01, then stores the US-ASCII text of the
 * reply's first dataLen bytes in bluetoothVar.watchID. DeviceInfo with parameter 0x04 writes the
 * same field.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.Arrays;

/**
 * 手表ID查询
 */
public class WatchId extends BaseCommand {

    public WatchId(IBluetoothResultCallback callback) {
        super(callback, (byte) 4);
        byte[] value = {0x01};
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {

        if (bluetoothVar == null)
            return -4;
        // Only head flag 4 is decoded and others return 2. An empty payload returns 1, and a
        // decoding exception is printed and returns -1.
        if (headFlag != 4)
            return 2;
        int status = -1;
        if (dataLen > 0) {
            try {
                String watchID = new String(Arrays.copyOfRange(value, 0, dataLen), "US-ASCII");
                bluetoothVar.watchID = watchID;
                Logger.debug(WatchId.tag, "watchID : " + watchID);
                status = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            status = 1;
        }
        return status;
    }
}
