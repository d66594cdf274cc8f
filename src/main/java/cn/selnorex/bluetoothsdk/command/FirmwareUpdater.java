/*
 * Starts firmware updates on a device, either from files on disk or from in-memory images sent
 * once a scan finds a device by name. The two file-based entry points check that each non-empty
 * path names an existing file. They then store the caller's ResultCallBack in a shared field and
 * start the OTA or Bluetooth layer with one shared progressCallBack. That bridge turns progress,
 * maximum and result events into ResultCallBack.onSuccess calls with type codes, so events from
 * every file-based update go to whichever callback was stored last. The scan-based path bypasses
 * the shared field and reports straight to the caller's IUpdateProgressCallBack.
 */
package cn.selnorex.bluetoothsdk.command;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.ota.implement.MOta;
import cn.selnorex.ota.interfaces.IUpdateProgressCallBack;
import cn.selnorex.ota.interfaces.PMOtaCall;

import java.io.File;

public enum FirmwareUpdater {
    INSTANCE;

    /**
     * Scan length handed to ScanController.startScan in updateImageAfterScan, after which the scan
     * stops with a failure report.
     */
    private static final int SCAN_SECONDS = 10;

    /**
     * OTA entry point for every update here except the slice Apollo path, which goes through the
     * Bluetooth layer directly.
     */
    private PMOtaCall otaCall = MOta.INSTANCE;
    /**
     * Written only when path checks pass and read by progressCallBack at event time; a later
     * accepted call replaces it, redirecting events of any update still running.
     */
    private ResultCallBack resultCallBack;

    /**
     * @param isOldVersion 是否升级旧版本的固件
     */
    public void updateFirmware(boolean isOldVersion, String mac,
                               String fileGua, String fileGuaType,
                               String fileBin, String fileBinType,
                               String fileDat, String fileDatType,
                               ResultCallBack callBack) {
        // Null or empty paths pass isPathValid, so a missing argument is allowed. Only a non-empty
        // path that names no existing file fails. The type labels are not part of this check.
        if (isPathValid(fileGua) && isPathValid(fileBin) && isPathValid(fileDat)) {
            // Stored before the update starts so that the first progress event already finds its
            // receiver.
            resultCallBack = callBack;
            // Both branches take identical arguments and only pick which OTA routine runs.
            if (isOldVersion) {
                otaCall.updateOldNordic(mac, fileGua, fileGuaType, fileBin, fileBinType, fileDat, fileDatType, progressCallBack);
            } else {
                otaCall.update(mac, fileGua, fileGuaType, fileBin, fileBinType, fileDat, fileDatType, progressCallBack);
            }
        } else if (callBack != null) {
            // Failure goes straight to the new callback; the stored resultCallBack is left as it
            // was, so an earlier update keeps reporting to its own caller.
            callBack.onFail(ResultCallBack.TYPE_OTA_UPDATE_FILE_NO_EXIST);
        }
    }

    /**
     * Uses the same path checks as updateFirmware; isSliceUpdate picks the Bluetooth layer's
     * updateApollo, otherwise the OTA layer's, and both routes end in progressCallBack.
     */
    public void updateApolloFirmware(boolean isSliceUpdate, String mac,
                                     String fileGua, String fileGuaType,
                                     String[] fileGuaTypes,
                                     String fileBin, String fileDat,
                                     ResultCallBack callBack) {
        if (isPathValid(fileGua) && isPathValid(fileBin) && isPathValid(fileDat)) {
            resultCallBack = callBack;
            if (isSliceUpdate) {
                // The Bluetooth layer declares its own IUpdateProgressCallBack type, so this
                // adapter forwards each of its three events unchanged to the shared bridge.
                MBluetooth.INSTANCE.updateApollo(mac, fileGua, fileGuaType, fileGuaTypes, fileBin, fileDat, new cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack() {
                    @Override
                    public void curUpdateProgress(int value) {
                        if (progressCallBack != null) {
                            progressCallBack.curUpdateProgress(value);
                        }
                    }

                    @Override
                    public void curUpdateMax(int max) {
                        if (progressCallBack != null) {
                            progressCallBack.curUpdateMax(max);
                        }
                    }

                    @Override
                    public void updateResult(boolean result) {
                        if (progressCallBack != null) {
                            progressCallBack.updateResult(result);
                        }
                    }
                });
            } else {
                otaCall.updateApollo(mac, fileGua, fileGuaType, fileGuaTypes, fileBin, fileDat, progressCallBack);
            }
        } else if (callBack != null) {
            callBack.onFail(ResultCallBack.TYPE_OTA_UPDATE_FILE_NO_EXIST);
        }
    }

    private boolean isPathValid(String path) {
        if (TextUtils.isEmpty(path)) return true;
        // File.exists is also true for a directory, so such a path passes the check.
        return new File(path).exists();
    }

    /**
     * Each event becomes one onSuccess call with a one-element array, e.g. curUpdateProgress(42)
     * gives onSuccess(TYPE_OTA_UPDATE_PROGRESS, [42]); events arriving while resultCallBack is
     * null are dropped.
     */
    private IUpdateProgressCallBack progressCallBack = new IUpdateProgressCallBack() {
        @Override
        public void curUpdateProgress(int progress) {
            if (resultCallBack != null) {
                resultCallBack.onSuccess(ResultCallBack.TYPE_OTA_UPDATE_PROGRESS, new Object[]{progress});
            }
        }

        @Override
        public void curUpdateMax(int max) {
            if (resultCallBack != null) {
                resultCallBack.onSuccess(ResultCallBack.TYPE_OTA_UPDATE_MAX, new Object[]{max});
            }
        }

        @Override
        public void updateResult(boolean result) {
            if (resultCallBack != null) {
                resultCallBack.onSuccess(ResultCallBack.TYPE_OTA_UPDATE_RESULT, new Object[]{result});
            }
        }
    };

    /**
     * Rejects an empty dfuName or empty binData at once with updateResult(false); datData and
     * appData are not checked here. Otherwise it scans for the name, and the first matching
     * device's address plus the three buffers go to otaCall.updateImage, whose events reach
     * updateImageCallBack directly.
     */
    public void updateImageAfterScan(final String dfuName, final byte[] datData, final byte[] binData, final byte[] appData, final IUpdateProgressCallBack updateImageCallBack) {
        if (TextUtils.isEmpty(dfuName) || binData == null || binData.length == 0) {
            if (updateImageCallBack != null) {
                updateImageCallBack.updateResult(false);
            }
            return;
        }

        // The scan ends by itself after SCAN_SECONDS, which reports the failure below.
        ScanController.INSTANCE.startScan(new BluetoothScanCallBack() {
            @Override
            public void onLeScan(BluetoothDevice bluetoothDevice, int rssi) {
                String deviceName = bluetoothDevice.getName();
                Log.i("testUpdateImage", "空中升级 扫描回调中:deviceName(" + deviceName + ") mac(" + bluetoothDevice.getAddress() + ") 需要升级的dfuName(" + dfuName + ")");
                // getName can be null for unnamed devices, so emptiness is tested before
                // comparing.
                if (!TextUtils.isEmpty(deviceName) && deviceName.equals(dfuName)) {
                    Log.i("testUpdateImage", "找到需要升级的设备:" + deviceName + " mac : " + bluetoothDevice.getAddress());
                    // Passes false, and onStopScan below treats only a true isForce as failure, so
                    // finding the device does not also report a failed update.
                    ScanController.INSTANCE.stopScan(false);
                    otaCall.updateImage(bluetoothDevice.getAddress(), datData, binData, appData, updateImageCallBack);
                }
            }

            @Override
            public void onStopScan(boolean isForce) {
                // A non-forced stop reports nothing here, leaving the outcome to updateImage.
                if (isForce) {
                    if (updateImageCallBack != null) {
                        updateImageCallBack.updateResult(false);
                    }
                }
            }
        }, dfuName, SCAN_SECONDS);
    }
}
