/*
 * Chooses the scanning API by platform level. On API 21 and above, startScan and stopScan pass
 * straight to LeScanner. Below that, they drive BluetoothAdapter.startLeScan and stopLeScan with
 * this class's own static state. The older path keeps the same rules as LeScanner: one system scan
 * guarded by the scanning flag, the callback and name filter replaced on each start, and results
 * dropped when they have no name or address, or when the name does not contain the filter,
 * ignoring case.
 */
package cn.selnorex.bluetoothsdk.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothAppContext;
import cn.selnorex.bluetoothsdk.convert.Logger;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;

/**
 * 老款的蓝牙扫描类，老接口
 */
class LegacyScanner {
    private static final String TAG = LegacyScanner.class.getSimpleName();

    private static BluetoothManager bluetoothManager = null;
    private static BluetoothAdapter bluetoothAdapter = null;
    // 扫描到设备的名称过滤条件
    private static String deviceNameFilter = null;
    // 扫描蓝牙回调
    private static BluetoothScanCallBack scanCallback = null;
    private static boolean scanning = false; // 是否正在扫描

    /**
     * 判断蓝牙管理器是否可用
     *
     * @return 蓝牙适配器存在并已打开
     */
    private static boolean isBluetoothReady() {
        if (bluetoothManager == null)
            bluetoothManager = (BluetoothManager) BluetoothAppContext.INSTANCE.getContext().getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager != null) bluetoothAdapter = bluetoothManager.getAdapter();

        // A missing manager, a missing adapter and a switched-off adapter all give false.
        return (bluetoothAdapter != null && bluetoothAdapter.isEnabled()); // 配置无异常的情况
    }

    /**
     * 开启蓝牙设备扫描的逻辑
     *
     * @param callback     蓝牙扫描到设备以后的回调
     * @param nameContains 扫描时的蓝牙名称过滤关键字
     * @return 是否开启扫描的结果
     */
    static boolean startScan(BluetoothScanCallBack callback, String nameContains) {
        // From here on, none of this class's fields are touched on API 21 and above; LeScanner
        // holds that state.
        if (Build.VERSION.SDK_INT >= 21) {
            return LeScanner.startScan(callback, nameContains);
        }

        if (isBluetoothReady() == false) return false; // 蓝牙对象没有准备完成
        // Replaced even when a scan is already running; the callback reads the new values on its
        // next result.
        scanCallback = callback;
        deviceNameFilter = nameContains;

        if (scanning == false) setScanning(true);
        return true;
    }

    /**
     * 停止扫描
     *
     * @param timeout 是否是超时结束
     */
    static boolean stopScan(boolean timeout) {
        if (Build.VERSION.SDK_INT >= 21) {
            return LeScanner.stopScan(timeout);
        }

        if (isBluetoothReady() == false) { // 蓝牙对象没有准备完成
            scanning = false; // the scan ended with Bluetooth, so the next start starts it again
            return false;
        }
        // Called before the system scan stops, and even when none was running.
        if (scanCallback != null) scanCallback.onStopScan(timeout);
        if (scanning == true) setScanning(false);
        return true;
    }

    /**
     * 开始或结束扫描
     *
     * @param enable true 开始，false 结束
     */
    private static void setScanning(boolean enable) {
        if (enable) {
            Logger.log(TAG, "打开扫描");
            // bluetoothAdapter was set by the isBluetoothReady call the caller made just before.
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            Logger.log(TAG, "关闭扫描");
            bluetoothAdapter.stopLeScan(leScanCallback);
        }

        scanning = enable;
    }

    /**
     * Applies the same filters as LeScanner's callback and ignores the raw scan record; only the
     * device and rssi are passed on.
     */
    private static BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            Logger.log(TAG, "扫描:" + device.getName() + " " + device.getAddress());
            if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress()))
                return; // 名称为空

            // 自定义要扫描的名称,如果没有填，表示扫描所有蓝牙
            if (TextUtils.isEmpty(deviceNameFilter) == false && device.getName().toLowerCase().contains(deviceNameFilter.toLowerCase()) == false)
                return;

            if (scanCallback != null) {
                scanCallback.onLeScan(device, rssi);
            }
        }
    };


}
