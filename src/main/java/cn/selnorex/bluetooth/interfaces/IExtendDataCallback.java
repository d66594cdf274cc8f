/*
 * Callbacks for extended device data: three-axis sensor bytes, NFC bytes and an SOS signal.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * 扩展的数据回调
 */

public interface IExtendDataCallback {
    void getThreeAxesSensorData(byte[] data);

    void uploadNFCData(byte[] data);

    /**
     * SOS 信号
     */
    void getSOSSignal();
}
