package cn.selnorex.bluetooth.interfaces;

/**
 * Gets what the watch sends on its own, with no command asking for it.
 */
public interface IListenDeviceDataCallback {
    void getDeviceData(byte[] data);
}
