package cn.selnorex.bluetoothsdk.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Scan results: each device found, then the end of the scan (isForce: ended by its time limit).
 */
public interface BluetoothScanCallBack {
    void onLeScan(BluetoothDevice device, int rssi);

    void onStopScan(boolean isForce);
}
