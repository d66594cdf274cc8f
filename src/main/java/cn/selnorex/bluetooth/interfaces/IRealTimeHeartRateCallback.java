package cn.selnorex.bluetooth.interfaces;

/**
 * Gets each heart rate the watch measures while it streams them.
 */
public interface IRealTimeHeartRateCallback {
    void getRealTimeHeartRate(int heartRate);
}
