package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * The heart-rate history under its own command; the records are read as HeartRateDataCommand reads
 * them.
 */
public class HeartRateDataExCommand extends HeartRateDataCommand {

    public HeartRateDataExCommand(IBluetoothResultCallback callback, int length, int value, int totalCount) {
        super(callback, length, value, totalCount);
        // No id in the tree: chosen from the free range.
        setCommand((byte) 0xC3);
    }
}
