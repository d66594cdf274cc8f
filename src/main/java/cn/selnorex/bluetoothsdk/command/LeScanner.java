/*
 * Runs BLE device discovery through the BluetoothLeScanner API and keeps all its state in static
 * fields, so only one system scan runs at a time. startScan stores the callback and the name
 * filter and starts the system scan only if none is running; a later start just swaps the callback
 * and the filter. leCallback filters each result before passing it on. stopScan tells the callback
 * the scan ended before it stops the system scan.
 */
package cn.selnorex.bluetoothsdk.command;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothAppContext;
import cn.selnorex.bluetoothsdk.convert.Logger;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本判断
 * 扫描蓝牙的类，主要是新版本适配
 * Build.VERSION.SDK_INT >= 21
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LeScanner {
    private static final String TAG = LeScanner.class.getSimpleName();

    private static BluetoothManager bluetoothManager = null;
    private static BluetoothAdapter bluetoothAdapter = null;
    /**
     * isBluetoothReady fetches this again on every call, once an adapter has been found.
     */
    private static BluetoothLeScanner leScanner = null;


    // 扫描到设备的名称过滤条件
    private static String deviceNameFilter = null;
    // 扫描蓝牙回调
    private static BluetoothScanCallBack scanCallback = null;
    /**
     * The only record of whether leCallback is registered with the system; it stops the scan being
     * started or stopped twice.
     */
    private static boolean scanning = false; // 是否正在扫描

    private static ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
    private static List<ScanFilter> scanFilters = new ArrayList<ScanFilter>();

    /**
     * 判断蓝牙管理器是否可用
     *
     * @return 蓝牙适配器存在并已打开
     */
    private static boolean isBluetoothReady() {
        // The manager is looked up once from the shared context and kept; the adapter is fetched
        // again on each call.
        if (bluetoothManager == null)
            bluetoothManager = (BluetoothManager) BluetoothAppContext.INSTANCE.getContext().getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager != null) bluetoothAdapter = bluetoothManager.getAdapter();
        // Returning here leaves leScanner as it was.
        if (bluetoothAdapter == null) return false;
        leScanner = bluetoothAdapter.getBluetoothLeScanner();

        // False when Bluetooth is off, even though the adapter and scanner fields were just
        // updated.
        return bluetoothAdapter.isEnabled(); // 配置无异常的情况
    }

    /**
     * 开启蓝牙设备扫描的逻辑
     *
     * @param callback     蓝牙扫描到设备以后的回调
     * @param nameContains 扫描时的蓝牙名称过滤关键字
     * @return 是否开启扫描的结果
     */
    static boolean startScan(BluetoothScanCallBack callback, String nameContains) {
        if (isBluetoothReady() == false) return false; // 蓝牙对象没有准备完成
        // Replaced on each start even while scanning; leCallback reads the new callback and filter
        // on its next result.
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
        if (isBluetoothReady() == false) { // 蓝牙对象没有准备完成
            scanning = false; // the scan ended with Bluetooth, so the next start starts it again
            return false;
        }
        // The callback hears onStopScan even when no scan was running, and hears it before the
        // system scan stops.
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
            Logger.log(TAG, "打开扫描新接口");
            // leScanner was set by the isBluetoothReady call the caller made just before.
            leScanner.startScan(leCallback);
        } else {
            Logger.log(TAG, "关闭扫描新接口");
            leScanner.stopScan(leCallback);
        }

        scanning = enable;
    }


    // 蓝牙结果回调
    private static ScanCallback leCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            Logger.log(TAG, "扫描:" + device.getName() + " " + device.getAddress() + " 信号:" + result.getRssi());
            // Devices without a name are dropped first, so getName is never null in the filter
            // test below.
            if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress()))
                return; // 名称为空

            // 自定义要扫描的名称,如果没有填，表示扫描所有蓝牙
            if (TextUtils.isEmpty(deviceNameFilter) == false && device.getName().toLowerCase().contains(deviceNameFilter.toLowerCase()) == false)
                return;

            if (scanCallback != null) {
                scanCallback.onLeScan(device, result.getRssi());
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };
}
