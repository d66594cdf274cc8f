package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * The heart-rate history as getHeartRateDataEx reads it: the facade counts it with the heart-rate
 * count and deletes it with the heart-rate delete, so it is the same records under the same
 * command, read as HeartRateDataCommand reads them.
 */
public class HeartRateDataExCommand extends HeartRateDataCommand {

    public HeartRateDataExCommand(IBluetoothResultCallback callback, int length, int value, int totalCount) {
        super(callback, length, value, totalCount);
    }
}
