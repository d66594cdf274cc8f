/*
 * Requests the battery level with command 15 and a fixed 0x01 payload, and stores the first reply
 * byte in bluetoothVar.batteryPower.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 电池电量
 */
public class BatteryPower extends BaseCommand {
    public BatteryPower(IBluetoothResultCallback callback) {
        super(callback, (byte) 15);
        byte[] value = {0x01};
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        if (bluetoothVar == null)
            return -4;
        // Only head flag 0 is this reply. Any other flag returns 2 without touching state, and an
        // empty payload returns -1.
        if (headFlag != 0)
            return 2;
        int status = -1;
        if (dataLen > 0) {
            bluetoothVar.batteryPower = value[0];
            status = 0;
        }
        return status;
    }
}
