/*
 * Receives progress by stage and percent, then completion or an error code.
 */
package cn.selnorex.bluetoothsdk.interfaces;

public interface GPSDataCallback {
    void onProgress(int stage, int percent);
    void onComplete();
    void onError(int errorCode);
}
